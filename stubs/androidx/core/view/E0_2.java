// Stand-in for androidx WindowInsetsControllerCompat's implementation from API 30, shrunk name.
package androidx.core.view;

import android.view.Window;

public final class E0_2 extends InsetsControllerImpl {
    public E0_2(Window window) {
        super(window, window.getDecorView());
    }
}
