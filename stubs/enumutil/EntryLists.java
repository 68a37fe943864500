// Stand-in for Kotlin's enumEntries under a second invented name: hands on to the stdlib.
package enumutil;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class EntryLists {
    private EntryLists() {
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
