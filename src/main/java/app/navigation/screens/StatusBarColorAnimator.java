/*
 * Moves the activity's status-bar color from its current value to the target color with a
 * ValueAnimator. Errors go to the GuardedRunnable exception handler.
 */
package app.navigation.screens;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.JSExceptionHandler;

public final class StatusBarColorAnimator extends GuardedRunnable {
    public final Activity activity;
    public final Integer color;
    public final boolean animated;

    public StatusBarColorAnimator(Activity activity, Integer color, boolean animated, JSExceptionHandler exceptionHandler) {
        super(exceptionHandler);
        this.activity = activity;
        this.color = color;
        this.animated = animated;
    }

    @Override
    public final void runGuarded() {
        Window window = this.activity.getWindow();
        // ArgbEvaluator blends each color channel, so the change passes through intermediate
        // colors instead of jumping.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(window.getStatusBarColor()), this.color});
        // StatusBarColorUpdater applies each animation frame to the window.
        animator.addUpdateListener(new StatusBarColorUpdater(0, window));
        if (this.animated) {
            animator.setDuration(300).setStartDelay(0);
        } else {
            // Not animated: the color is applied at once after 300 ms.
            animator.setDuration(0).setStartDelay(300);
        }
        // In both paths the target color is reached 300 ms after start; they differ only in
        // whether intermediate colors are shown.
        animator.start();
    }
}
