// Stand-in for two classes the shrinker merged under one name: WorkManager's Data.Builder (kind 3),
// where F puts a value under a key and t() builds the Data; and kotlinx-serialization's
// JavaStreamSerialReader, which reads JSON text from its reader a and gives it back with H (release).
package M5;

import androidx.work.Data;

import kotlinx.serialization.json.internal.InternalJsonReader;

public final class i_2 implements InternalJsonReader {
    private final Data.Builder builder = new Data.Builder();
    public h7.i_2 a;

    public i_2() {
    }

    public i_2(int kind) {
    }

    public void F(Object value, String key) {
        builder.put(key, value);
    }

    public D0.i_2 t() {
        return new D0.i_2(builder.build());
    }

    @Override
    public int read(char[] buffer, int offset, int count) {
        return a.read(buffer, offset, count);
    }

    public void H() {
        a.release();
    }
}
