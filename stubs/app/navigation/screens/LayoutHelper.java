// Stand-in for a React Native screens view that asks for layout.
package app.navigation.screens;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layout that asks for a new layout pass when it is clicked.
 */
public class LayoutHelper extends FrameLayout {
    public LayoutHelper(Context context) {
        super(context);
        setOnClickListener(new ClickDispatcher(this, 1));
    }

    public static void onClicked(LayoutHelper helper) {
        helper.requestLayout();
    }
}
