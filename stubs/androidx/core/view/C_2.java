// Stand-in for androidx ViewCompat's layout-direction helper under its shrunk name.
package androidx.core.view;

import android.view.View;

public final class C_2 {
    private C_2() {
    }

    public static int d(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
