// Stand-in for androidx WindowInsetsControllerCompat's implementation below API 30 (Impl20 and its
// subclasses, package-private there).
package androidx.core.view;

import android.view.View;
import android.view.Window;

public final class InsetsControllerImpl20 extends InsetsControllerImpl {
    public InsetsControllerImpl20(Window window, View view) {
        super(window, view);
    }
}
