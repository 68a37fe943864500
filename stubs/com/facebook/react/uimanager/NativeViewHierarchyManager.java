// Stand-in for React Native's NativeViewHierarchyManager: the native views by React tag.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

public class NativeViewHierarchyManager {
    private final SparseArray<View> views = new SparseArray<>();

    public void addView(int tag, View view) {
        views.put(tag, view);
    }

    public View resolveView(int tag) {
        View view = views.get(tag);
        if (view == null) {
            // This stub throws IllegalArgumentException, while React Native throws
            // IllegalViewOperationException with this message.
            throw new IllegalArgumentException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
