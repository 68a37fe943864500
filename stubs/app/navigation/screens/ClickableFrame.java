// Stand-in for a React Native screens view: a clickable frame.
package app.navigation.screens;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose clicks go to its click listener, if any, and are counted by its click tracker.
 */
public class ClickableFrame extends FrameLayout {
    public View.OnClickListener clickListener;
    public final ClickTracker clickTracker = new ClickTracker();

    public ClickableFrame(Context context) {
        super(context);
        setOnClickListener(new ClickDispatcher(this, 0));
    }

    /**
     * Counts the clicks of a frame.
     */
    public static final class ClickTracker {
        public int clicks;

        public void recordClick() {
            clicks++;
        }
    }
}
