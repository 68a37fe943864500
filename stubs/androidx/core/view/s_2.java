// Stand-in for androidx OnApplyWindowInsetsListener under its shrunk name (g = onApplyWindowInsets).
package androidx.core.view;

import android.view.View;

public interface s_2 {
    C0_2 g(View view, C0_2 insets);
}
