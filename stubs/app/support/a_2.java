// Stand-in for Kotlin's lazy { } (kotlin.LazyKt) under the shrunk name the code calls: p(fn) is a
// synchronized lazy value that runs fn once, on first read.
package app.support;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import q6.k_2;

public final class a_2 {
    private a_2() {
    }

    public static k_2 p(Function0<?> initializer) {
        Lazy<?> lazy = LazyKt.lazy(initializer);
        return new k_2() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }

            @Override
            public String toString() {
                return lazy.toString();
            }
        };
    }
}
