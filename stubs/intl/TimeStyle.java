// Stand-in for Hermes Intl's TimeStyle option: the formatter style, or UNDEFINED when not given.
package intl;

public enum TimeStyle {
    FULL,
    LONG,
    MEDIUM,
    SHORT,
    UNDEFINED
}
