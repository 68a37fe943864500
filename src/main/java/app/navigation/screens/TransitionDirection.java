/*
 * The direction of a stack transition, push or pop; getEntries returns both in order.
 */
package app.navigation.screens;

import kotlin.enums.EnumEntries;

import support.Enums;

public enum TransitionDirection {
    PUSH,
    POP;

    private static final EnumEntries $ENTRIES = Enums.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
