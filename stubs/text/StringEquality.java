// Stand-in for Kotlin's StringsKt.equals with ignoreCase.
package text;

import kotlin.text.StringsKt;

public final class StringEquality {
    private StringEquality() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
