// Stand-in for React Native's StatusBarModule, with its UI-thread helpers under the shrunk names
// the code calls: b sets the icon style ("dark-content" gives dark icons), a hides or shows the
// status bar.
package com.facebook.react.modules.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarModule {
    private StatusBarModule() {
    }

    public static void b(Activity activity, String style) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView())
                .setAppearanceLightStatusBars("dark-content".equals(style));
    }

    public static void a(Activity activity, boolean hidden) {
        Window window = activity.getWindow();
        if (hidden) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
