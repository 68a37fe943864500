// Stand-in for Material's SwipeDismissBehavior, with the shrunk members the code reads: c is the
// swipe direction (0 start to end, 1 end to start, 2 any), s says whether a view can be dismissed.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public int c = 2;

    public boolean s(View view) {
        return true;
    }
}
