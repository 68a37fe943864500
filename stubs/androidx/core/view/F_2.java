// Stand-in for androidx ViewCompat's requestApplyInsets under its shrunk name.
package androidx.core.view;

import android.view.View;

public final class F_2 {
    private F_2() {
    }

    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
