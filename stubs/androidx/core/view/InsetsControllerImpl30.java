// Stand-in for androidx WindowInsetsControllerCompat's implementation from API 30 (Impl30,
// package-private there).
package androidx.core.view;

import android.view.Window;

public final class InsetsControllerImpl30 extends InsetsControllerImpl {
    public InsetsControllerImpl30(Window window) {
        super(window, window.getDecorView());
    }
}
