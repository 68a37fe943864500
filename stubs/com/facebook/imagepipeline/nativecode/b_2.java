// Stand-in for a shrunk name that the code uses for several library helpers at once: the
// supertype of WorkManager's operation states, and static helpers (g = Kotlin's Result.failure;
// t = androidx.core's WindowCompat.setDecorFitsSystemWindows; u = Kotlin's Result.throwOnFailure).
package com.facebook.imagepipeline.nativecode;

import android.view.Window;

import androidx.core.view.WindowCompat;

import kotlin.ResultKt;

public class b_2 {
    /** A failed Kotlin Result holding the exception. */
    public static Object g(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void u(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void t(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
