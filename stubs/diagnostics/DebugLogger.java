// Stand-in for an outlined string-builder helper: a builder holding the three parts.
package diagnostics;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static StringBuilder newBuilder(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}
