// Stand-in for WorkContinuationImpl under its shrunk name: z() enqueues the requests as unique work
// with the real WorkManager.
package E0;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import D0.j;
import D0.y_2;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    private final u_2 workManager;
    private final String name;
    private final j policy;
    private final List<y_2> requests;

    public o_2(u_2 workManager, String name, j policy, List<y_2> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void z() {
        List<OneTimeWorkRequest> real = new ArrayList<>();
        for (y_2 request : requests) {
            real.add(request.a);
        }
        workManager.a.enqueueUniqueWork(name, ExistingWorkPolicy.valueOf(policy.name()), real);
    }
}
