// Stand-in for androidx ViewCompat under its shrunk name: hands on to the served ViewCompat.
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class T_2 {
    /** ViewCompat's view-id table; nothing here reads it. */
    public static final WeakHashMap a = new WeakHashMap();

    private T_2() {
    }

    /** The view's default insets handling (ViewCompat.onApplyWindowInsets). */
    public static C0_2 h(View view, C0_2 insets) {
        return new C0_2(ViewCompat.onApplyWindowInsets(view, insets.compat));
    }
}
