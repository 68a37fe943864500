// Stand-in for Play services' Preconditions.
package validation;

public final class Checks {
    private Checks() {
    }

    /**
     * Returns Object, not the argument's own type as the generic Play services method does.
     */
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
