// Stand-in for Kotlin's Intrinsics under another invented name; each method hands on to the real one.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class ChecksKt {
    private ChecksKt() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
