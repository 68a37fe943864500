// Stand-in for androidx.core's WindowCompat under the shrunk name R8 moved it to: t is
// setDecorFitsSystemWindows.
package com.facebook.imagepipeline.nativecode;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class b_2 {
    private b_2() {
    }

    public static void t(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
