// Stand-in for React Native's per-surface mounting manager; a() is the shrunk accessor that runs
// the surface's stop step (it drops the surface's views).
package com.facebook.react.fabric.mounting;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class SurfaceMountingManager {
    public final Map<Integer, View> views = new HashMap<>();
    public boolean stopped;

    public static void a(SurfaceMountingManager manager) {
        manager.views.clear();
        manager.stopped = true;
    }
}
