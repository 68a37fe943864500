// Stand-in for Fresco's FLog: formats and logs a message tagged with the class's simple name.
package logging;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void trace(String format, int value, Class source) {
        // Always logs; FLog first checks its level.
        Log.v(source.getSimpleName(), String.format(format, value));
    }

    public static void warn(Class source, String format, Object[] args) {
        Log.w(source.getSimpleName(), String.format(format, args));
    }
}
