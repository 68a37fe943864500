// Stand-in for the string and hash-code helpers that the compiler outlined from data classes,
// under the shrunk name the code calls.
package C;

public final class f_2 {
    private f_2() {
    }

    /** One step of a data class's hash code: adds the value's hash, then multiplies. */
    public static int b(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends the value and the closing text, and returns the whole string. */
    public static String n(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** Starts a string with the given parts. */
    public static StringBuilder r(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
