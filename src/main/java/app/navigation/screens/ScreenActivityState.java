/*
 * Three activity levels for a screen, from inactive to on top; getEntries returns them in
 * declaration order.
 */
package app.navigation.screens;

import kotlin.enums.EnumEntries;

import support.Enums;

public enum ScreenActivityState {
    INACTIVE,
    TRANSITIONING_OR_BELOW_TOP,
    ON_TOP;

    private static final EnumEntries $ENTRIES = Enums.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
