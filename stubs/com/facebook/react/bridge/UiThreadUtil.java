// Stand-in for React Native's UiThreadUtil: checks for the main (UI) thread.
package com.facebook.react.bridge;

import android.os.Looper;

public final class UiThreadUtil {
    private UiThreadUtil() {
    }

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            // Throws an AssertionError here, not React Native's AssertionException, so catching
            // RuntimeException misses it.
            throw new AssertionError("Expected to run on UI thread!");
        }
    }
}
