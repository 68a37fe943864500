// Stand-in for Ktor's HeaderFieldValueSeparators: the characters that force a header parameter
// value into quotes.
package header;

import java.util.Set;

public final class HeaderSeparators {
    public static final Set<Character> separators = Set.of('(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/',
            '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r');

    private HeaderSeparators() {
    }
}
