/*
 * How a stack screen is presented: pushed, modal or transparent modal; getEntries lists them in
 * order.
 */
package app.navigation.screens;

import kotlin.enums.EnumEntries;

import support.Enums;

public enum StackPresentation {
    PUSH,
    MODAL,
    TRANSPARENT_MODAL;

    private static final EnumEntries $ENTRIES = Enums.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
