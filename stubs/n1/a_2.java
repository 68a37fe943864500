// Stand-in for React Native's FLog under its shrunk name: b logs at debug level.
package n1;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
