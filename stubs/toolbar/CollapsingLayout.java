// Stand-in for Material's AppBarLayout as its insets listener sees it: the insets last applied,
// the status-bar scrim, and the top inset taken from those insets.
package toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class CollapsingLayout extends View {
    public WindowInsetsCompat lastInsets;
    public Drawable scrim;

    public CollapsingLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return lastInsets != null ? lastInsets.getSystemWindowInsetTop() : 0;
    }
}
