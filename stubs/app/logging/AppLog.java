// Stand-in for React Native's FLog under the invented name the host uses.
package app.logging;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
