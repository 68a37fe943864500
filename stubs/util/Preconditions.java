// Stand-in for React Native's Assertions.assertNotNull under an invented name.
package util;

public final class Preconditions {
    private Preconditions() {
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new AssertionError();
        }
        return reference;
    }
}
