// Stand-in for Kotlin's string helpers (StringsKt): hands on to the stdlib. indexOf is the form
// with defaults: mask bit 2 = startIndex omitted, bit 4 = ignoreCase omitted.
package text;

import kotlin.text.StringsKt;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static int indexOf(String text, char c, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, c, startIndex, ignoreCase);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }
}
