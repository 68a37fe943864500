// Stand-in for RecyclerView's ViewBoundsCheck.Callback: the parent's and children's edges.
package layout;

import android.view.View;

public interface BoundsCallback {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View view);

    int getChildEnd(View view);
}
