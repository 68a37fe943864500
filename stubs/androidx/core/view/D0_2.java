// Stand-in for androidx WindowInsetsControllerCompat's implementation below API 30, shrunk name.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public final class D0_2 extends InsetsControllerImpl {
    public D0_2(Window window, View view) {
        super(window, view);
    }
}
