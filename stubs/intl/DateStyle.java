// Stand-in for Hermes Intl's DateStyle option: the formatter style, or UNDEFINED when not given.
package intl;

public enum DateStyle {
    FULL,
    LONG,
    MEDIUM,
    SHORT,
    UNDEFINED
}
