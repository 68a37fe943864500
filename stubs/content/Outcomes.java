// Stand-in for the helper that takes a result its caller does not use.
package content;

public final class Outcomes {
    private Outcomes() {
    }

    public static void accept(Object result) {
    }
}
