// Stand-in for Kotlin's enumEntries under a second invented name: support.Enums's entriesOf.
package enumutil;

public final class EntryLists extends support.Enums {
    private EntryLists() {
    }
}
