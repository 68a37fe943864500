// Stand-in for Kotlin's enumEntries (kotlin.enums.EnumEntriesKt): hands on to the stdlib.
package support;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public class Enums {
    protected Enums() {
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
