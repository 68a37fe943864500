// Stand-in for the string helper the compiler outlined from BasePathProvider, under the shrunk name
// the code calls.
package util;

public final class DebugLogger {
    private DebugLogger() {
    }

    /** Joins the two parts. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
