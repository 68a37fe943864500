// Stand-in for kotlinx-serialization's StringJsonLexer under its shrunk name: the real lexer over a
// string.
package h7;

import kotlinx.serialization.json.internal.StringJsonLexer;

public final class C_2 extends StringJsonLexer implements a_2 {
    public C_2(String source) {
        super(source);
    }
}
