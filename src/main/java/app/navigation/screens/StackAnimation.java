/*
 * The transition animations a stack screen can use, from the default to none, fades and slides;
 * getEntries returns them in declaration order.
 */
package app.navigation.screens;

import kotlin.enums.EnumEntries;

import support.Enums;

public enum StackAnimation {
    DEFAULT,
    NONE,
    FADE,
    SLIDE_FROM_BOTTOM,
    SLIDE_FROM_RIGHT,
    SLIDE_FROM_LEFT,
    FADE_FROM_BOTTOM,
    IOS;

    private static final EnumEntries $ENTRIES = Enums.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
