// Stand-in for androidx ViewCompat's fitsSystemWindows helper under its shrunk name.
package androidx.core.view;

import android.view.View;

public final class B_2 {
    private B_2() {
    }

    public static boolean b(View view) {
        return ViewCompat.getFitsSystemWindows(view);
    }
}
