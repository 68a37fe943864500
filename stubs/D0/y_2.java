// Stand-in for WorkManager's OneTimeWorkRequest under its shrunk name; holds the real request.
package D0;

import androidx.work.OneTimeWorkRequest;

public final class y_2 {
    public final OneTimeWorkRequest a;

    public y_2(OneTimeWorkRequest request) {
        this.a = request;
    }
}
