/*
 * Builds a table, filled once in the static initializer, that maps each StatusBarAttribute ordinal
 * to a fixed switch case number from 1 to 9. Switches branch on these stable labels instead of on
 * ordinals.
 */
package app.navigation.screens;

/**
 * Switch case labels for the values of {@link StatusBarAttribute}.
 */
public abstract class StatusBarOptionMap {
    /**
     * Indexed by StatusBarAttribute ordinal; case labels start at 1, so a slot left at 0 matches no
     * case.
     */
    public static final int[] CASE_LABELS;

    static {
        // The array is sized from the enum as loaded at run time, so every ordinal has a slot; an
        // attribute not listed below keeps 0.
        int[] ordinals = new int[StatusBarAttribute.values().length];
        try {
            // Each assignment is guarded on its own, so a constant missing at run time skips only
            // its own entry instead of failing class initialization.
            ordinals[StatusBarAttribute.ORIENTATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.STYLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.TRANSLUCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.HIDDEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.ANIMATED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.NAVIGATION_BAR_COLOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.NAVIGATION_BAR_TRANSLUCENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StatusBarAttribute.NAVIGATION_BAR_HIDDEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        CASE_LABELS = ordinals;
    }
}
