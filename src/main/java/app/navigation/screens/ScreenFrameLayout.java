/*
 * A FrameLayout that ignores clearFocus while it is INVISIBLE, so focus is cleared only when it is
 * VISIBLE or GONE.
 */
package app.navigation.screens;

import android.content.Context;
import android.widget.FrameLayout;

public final class ScreenFrameLayout extends FrameLayout {
    @Override
    public final void clearFocus() {
        if (getVisibility() != INVISIBLE) {
            super.clearFocus();
        }
    }

    public ScreenFrameLayout(Context context) {
        super(context);
    }
}
