// Stand-in for static helpers R8 moved under one shrunk name, each handed on to or written as the
// real one: i(values) is Kotlin's enumEntries(values); b is the infer annotation library's
// Assertions.assertCondition.
package M0;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class f_2 {
    private f_2() {
    }

    public static <E extends Enum<E>> EnumEntries<E> i(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
