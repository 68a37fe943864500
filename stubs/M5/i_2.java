// Stand-in for WorkManager's Data.Builder under its shrunk name (kind 3 in the merged class): F puts
// a value under a key, t() builds the Data.
package M5;

import androidx.work.Data;

public final class i_2 {
    private final Data.Builder builder = new Data.Builder();

    public i_2(int kind) {
    }

    public void F(Object value, String key) {
        builder.put(key, value);
    }

    public D0.i_2 t() {
        return new D0.i_2(builder.build());
    }
}
