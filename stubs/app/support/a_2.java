// Stand-in for Kotlin's lazy { } (kotlin.LazyKt) under the shrunk name the code calls: p(fn) is a
// synchronized lazy value that runs fn once, on first read (lazy.SynchronizedLazyImpl).
package app.support;

import kotlin.jvm.functions.Function0;

import lazy.SynchronizedLazyImpl;
import q6.k_2;

public final class a_2 {
    private a_2() {
    }

    public static k_2 p(Function0<?> initializer) {
        return new SynchronizedLazyImpl(initializer);
    }
}
