// Stand-in for WorkManager (androidx.work.WorkManager) under its shrunk name: h enqueues a request
// with the real WorkManager it holds.
package D0;

import androidx.work.WorkManager;

public class F_2 {
    public final WorkManager a;

    public F_2(WorkManager workManager) {
        this.a = workManager;
    }

    public final void h(y_2 request) {
        a.enqueue(request.a);
    }
}
