// Stand-in for WorkManager's OneTimeWorkRequest.Builder under the invented name
// ActivityLifecycleHandler uses; workSpec is the builder's own work spec, which build() copies.
package workmodel;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

public final class WorkRequestBuilder {
    private final OneTimeWorkRequest.Builder builder;
    public final Object workSpec;

    public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this.builder = new OneTimeWorkRequest.Builder(workerClass);
        this.workSpec = builder.getWorkSpec$work_runtime_release();
    }

    public WorkRequest build() {
        return builder.build();
    }
}
