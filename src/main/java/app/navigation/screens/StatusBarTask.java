/*
 * A Runnable that applies one status-bar change to an activity. Kind 0 sets the icon appearance
 * from a style string. Any other kind passes the same string unchanged to StatusBarModule.b.
 */
package app.navigation.screens;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.InsetsControllerImpl20;
import androidx.core.view.InsetsControllerImpl30;

import com.facebook.react.modules.statusbar.StatusBarModule;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarTask implements Runnable {

    public final int kind;
    public final Activity activity;
    public final String color;

    public StatusBarTask(Activity activity, String color, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Sets the status-bar icon appearance from the style ("dark" or any other value).
                String style = this.color;
                // A null style fails here before the window is touched.
                Intrinsics.checkNotNullParameter(style, "$style");
                Activity activity = this.activity;
                View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                Window window = activity.getWindow();
                // Only the exact string "dark" passes true; "Dark" or "light" pass false. From API
                // 30 the window-based controller is used, and older versions also need the decor
                // view.
                boolean isDark = style.equals("dark");
                (Build.VERSION.SDK_INT >= 30
                        ? new InsetsControllerImpl30(window)
                        : new InsetsControllerImpl20(window, decorView)).setAppearanceLightStatusBars(isDark);
                break;
            }
            default:
                StatusBarModule.b(this.activity, this.color);
                break;
        }
    }
}
