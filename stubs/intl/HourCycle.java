// Stand-in for Hermes Intl's HourCycle option.
package intl;

public enum HourCycle {
    H11,
    H12,
    H23,
    H24
}
