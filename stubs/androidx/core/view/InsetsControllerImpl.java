// Stand-in for the base of androidx WindowInsetsControllerCompat's implementations (D0_2 below
// API 30, E0_2 from 30): t sets light status-bar icons, handed on to the served controller.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public abstract class InsetsControllerImpl {
    private final WindowInsetsControllerCompat controller;

    InsetsControllerImpl(Window window, View view) {
        controller = new WindowInsetsControllerCompat(window, view);
    }

    public void t(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }
}
