// Stand-in for WorkManager's Data under its shrunk name; holds the real androidx.work.Data.
package D0;

import androidx.work.Data;

public final class i_2 {
    public final Data a;

    public i_2(Data data) {
        this.a = data;
    }
}
