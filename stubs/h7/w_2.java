// Stand-in for kotlinx-serialization's ReaderJsonLexer under its shrunk name: the real lexer over a
// reader, with a buffer from the library's pool; E gives the buffer back (release).
package h7;

import kotlinx.serialization.json.internal.CharArrayPoolBatchSize;
import kotlinx.serialization.json.internal.InternalJsonReader;
import kotlinx.serialization.json.internal.ReaderJsonLexer;

public final class w_2 extends ReaderJsonLexer implements a_2 {
    public w_2(InternalJsonReader reader) {
        super(reader, CharArrayPoolBatchSize.INSTANCE.take());
    }

    public void E() {
        release();
    }
}
