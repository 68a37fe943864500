// Stand-in for the androidx.core.view listener interface that the drag-callback base implements,
// under its shrunk name.
package androidx.core.view;

import android.view.View;

public interface c0_2 {
    void c();

    void b(View view);
}
