// Stand-in for kotlinx-serialization's CharsetReader under its shrunk name: the real reader that
// decodes a byte stream in the given charset.
package h7;

import java.io.InputStream;
import java.nio.charset.Charset;

import kotlinx.serialization.json.internal.CharsetReader;

public final class i_2 {
    private final CharsetReader reader;

    public i_2(InputStream stream, Charset charset) {
        this.reader = new CharsetReader(stream, charset);
    }

    public int read(char[] buffer, int offset, int count) {
        return reader.read(buffer, offset, count);
    }

    public void release() {
        reader.release();
    }
}
