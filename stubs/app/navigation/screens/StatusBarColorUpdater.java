// Stand-in for React Native screens' status-bar colour animation listener.
package app.navigation.screens;

import android.animation.ValueAnimator;
import android.view.Window;

/**
 * Sets the window's status-bar colour to each value of the colour animation.
 */
public final class StatusBarColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Window window;

    public StatusBarColorUpdater(int kind, Window window) {
        this.window = window;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        window.setStatusBarColor((Integer) animation.getAnimatedValue());
    }
}
