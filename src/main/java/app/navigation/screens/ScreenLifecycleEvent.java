/*
 * Four appear and disappear lifecycle events for a screen; getEntries returns them in declaration
 * order.
 */
package app.navigation.screens;

import kotlin.enums.EnumEntries;

import support.Enums;

public enum ScreenLifecycleEvent {
    DID_APPEAR,
    WILL_APPEAR,
    DID_DISAPPEAR,
    WILL_DISAPPEAR;

    private static final EnumEntries $ENTRIES = Enums.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
