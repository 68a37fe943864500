// Stand-in for the infer annotation library's Assertions under the invented name the host uses.
package app.runtime;

public final class Conditions {
    private Conditions() {
    }

    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new AssertionError(message);
        }
        return value;
    }

    public static void requireTrue(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
