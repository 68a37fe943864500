// Stand-in for androidx ViewCompat's setOnApplyWindowInsetsListener under its shrunk name: hands on
// to the served ViewCompat.
package androidx.core.view;

import android.view.View;

public final class H {
    private H() {
    }

    public static void u(View view, s_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                listener == null ? null : (v, insets) -> listener.g(v, new C0_2(insets)).toCompat());
    }
}
