// Stand-in for Firebase datatransport's PriorityMapping: the priority stored under a number.
package priorities;

public final class PriorityCodes {
    public enum Priority {
        DEFAULT,
        VERY_LOW,
        HIGHEST
    }

    private PriorityCodes() {
    }

    public static Priority fromInt(int value) {
        if (value < 0 || value >= Priority.values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return Priority.values()[value];
    }
}
