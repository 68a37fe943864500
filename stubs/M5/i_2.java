// Stand-in for kotlinx-serialization's JavaStreamSerialReader under its shrunk name: reads JSON text
// from its reader a and gives it back with H (release).
package M5;

import kotlinx.serialization.json.internal.InternalJsonReader;

public final class i_2 implements InternalJsonReader {
    public h7.i_2 a;

    public i_2() {
    }

    @Override
    public int read(char[] buffer, int offset, int count) {
        return a.read(buffer, offset, count);
    }

    public void H() {
        a.release();
    }
}
