// Stand-in for Kotlin's Intrinsics under the invented name the initializers call; hands on to it.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class ChecksKt {
    private ChecksKt() {
    }

    public static void checkNotNullParameter(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
