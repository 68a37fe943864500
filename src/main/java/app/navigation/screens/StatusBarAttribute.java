/*
 * The status bar and navigation bar attributes a screen can set, such as color, style and
 * visibility; getEntries returns them in declaration order.
 */
package app.navigation.screens;

import kotlin.enums.EnumEntries;

import support.Enums;

public enum StatusBarAttribute {
    ORIENTATION,
    COLOR,
    STYLE,
    TRANSLUCENT,
    HIDDEN,
    ANIMATED,
    NAVIGATION_BAR_COLOR,
    NAVIGATION_BAR_TRANSLUCENT,
    NAVIGATION_BAR_HIDDEN;

    private static final EnumEntries $ENTRIES = Enums.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
