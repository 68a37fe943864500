// Stand-in for the infer annotation library's Assertions under its shrunk name: b is
// assertCondition.
package M0;

public final class f_2 {
    private f_2() {
    }

    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
