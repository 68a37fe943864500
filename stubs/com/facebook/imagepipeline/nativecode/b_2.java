// Stand-in for the Kotlin and Play helpers the shrinker merged under this name: u is
// kotlin.ResultKt.throwOnFailure.
package com.facebook.imagepipeline.nativecode;

import kotlin.ResultKt;

public final class b_2 {
    private b_2() {
    }

    public static void u(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
