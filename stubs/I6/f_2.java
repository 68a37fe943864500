// Stand-in for Kotlin's string functions (kotlin.text.StringsKt) under the shrunk name the code
// calls. Y(mask, text, part) is lastIndexOf(part) with the defaults the mask names (6: from the
// end, case-sensitive).
package I6;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    public static int Y(int mask, String text, String part) {
        return StringsKt.lastIndexOf(text, part, StringsKt.getLastIndex(text), false);
    }
}
