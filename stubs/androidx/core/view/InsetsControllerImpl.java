// Stand-in for the base of androidx WindowInsetsControllerCompat's implementations
// (InsetsControllerImpl20 below API 30, InsetsControllerImpl30 from 30): handed on to the served
// controller.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public abstract class InsetsControllerImpl {
    private final WindowInsetsControllerCompat controller;

    InsetsControllerImpl(Window window, View view) {
        controller = new WindowInsetsControllerCompat(window, view);
    }

    public void setAppearanceLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }
}
