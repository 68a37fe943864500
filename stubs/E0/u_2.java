// Stand-in for WorkManagerImpl under its shrunk name: v(context) is getInstance, over the real
// WorkManager.
package E0;

import android.content.Context;

import androidx.work.WorkManager;

import D0.F_2;

public final class u_2 extends F_2 {
    private u_2(WorkManager workManager) {
        super(workManager);
    }

    public static u_2 v(Context context) {
        return new u_2(WorkManager.getInstance(context));
    }
}
