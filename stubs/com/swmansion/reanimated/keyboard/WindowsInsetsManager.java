// Stand-in for Reanimated's WindowsInsetsManager, with its shrunk static setter c: whether the
// window is laid out behind the status bar (the status bar translucent).
package com.swmansion.reanimated.keyboard;

public class WindowsInsetsManager {
    public boolean isStatusBarTranslucent;

    public static void c(WindowsInsetsManager manager, boolean translucent) {
        manager.isStatusBarTranslucent = translucent;
    }
}
