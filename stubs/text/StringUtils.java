// Stand-in for Kotlin's string helpers (StringsKt) under another invented name: hands on to the
// stdlib. indexOf is the form with defaults: mask bit 2 = startIndex omitted, 4 = ignoreCase omitted.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static char last(String text) {
        return StringsKt.last(text);
    }

    public static int indexOf(String text, char c, int startIndex, boolean ignoreCase, int mask) {
        return StringHelpers.indexOf(text, c, startIndex, ignoreCase, mask);
    }

    public static int lastIndex(String text) {
        return StringsKt.getLastIndex(text);
    }
}
