/*
 * Defines the four auto-capitalization modes and exposes them as an entries list built once from
 * values().
 */
package app.navigation.screens;

import kotlin.enums.EnumEntries;

import enumutil.EntryLists;

public enum AutoCapitalizeMode {
    NONE,
    WORDS,
    SENTENCES,
    CHARACTERS;

    private static final EnumEntries $ENTRIES = EntryLists.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
