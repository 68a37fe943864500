// Stand-in for Kotlin's kotlin.enums.EnumEntriesKt under the shrunk name the code calls:
// i(values) is enumEntries(values), handed on to the real one.
package M0;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class f_2 {
    private f_2() {
    }

    public static <E extends Enum<E>> EnumEntries<E> i(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
