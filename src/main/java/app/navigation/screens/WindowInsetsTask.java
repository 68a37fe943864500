/*
 * Turns custom window-insets handling on or off for an activity's decor view, then asks for insets
 * again so the change takes effect at once. The constructor fixes kind. The JSExceptionHandler one
 * gives kind 0, which installs a LibraryCallbackAdapter that zeroes the top inset. The
 * ReactApplicationContext one gives kind 1, which installs a DecorInsetsListener. Passing false
 * removes the listener in either case.
 */
package app.navigation.screens;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;

import androidx.core.view.ViewCompat;

import insets.DecorInsetsListener;
import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsTask extends GuardedRunnable {

    public final int kind;
    public final Activity activity;
    public final boolean enabled;

    public WindowInsetsTask(Activity activity, boolean enabled, JSExceptionHandler handler) {
        super(handler);
        this.kind = 0;
        this.activity = activity;
        this.enabled = enabled;
    }

    public WindowInsetsTask(Activity activity, boolean enabled, ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.kind = 1;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void runGuarded() {
        boolean enabled = this.enabled;
        Activity activity = this.activity;
        switch (this.kind) {
            case 0: {
                View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                if (enabled) {
                    LibraryCallbackAdapter listener = new LibraryCallbackAdapter(0);
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);
                } else {
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
                }
                // Requesting insets again makes the new or removed listener act now, not at the
                // next insets change.
                ViewCompat.requestApplyInsets(decorView);
                break;
            }
            default: {
                Window window = activity.getWindow();
                // Kind 1 does nothing when the activity has no window, while kind 0 reads the
                // window without checking.
                if (window != null) {
                    View decorView2 = window.getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView2, "getDecorView(...)");
                    if (enabled) {
                        // Sets the platform View listener directly, whereas kind 0 goes through
                        // ViewCompat.
                        decorView2.setOnApplyWindowInsetsListener(new DecorInsetsListener());
                    } else {
                        decorView2.setOnApplyWindowInsetsListener(null);
                    }
                    ViewCompat.requestApplyInsets(decorView2);
                    break;
                }
                break;
            }
        }
    }
}
