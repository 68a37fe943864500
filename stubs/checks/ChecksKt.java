// Stand-in for Kotlin's Intrinsics under an invented name; each method hands on to the real one.
package checks;

import kotlin.jvm.internal.Intrinsics;

public class ChecksKt {
    protected ChecksKt() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
