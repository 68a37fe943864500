// Stand-in for kotlinx-serialization's JSON lexer (AbstractJsonLexer) under its shrunk name: the
// shrunk lexers below are the real ones; p is expectEof.
package h7;

import kotlinx.serialization.json.internal.AbstractJsonLexer;

public interface a_2 {
    default void p() {
        ((AbstractJsonLexer) this).expectEof();
    }
}
