// Stand-in for androidx.hilt's WorkerAssistedFactory (hilt-work is not served) under the invented
// name the component's worker creators implement.
package workfactory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerCreator {
    ListenableWorker create(Context context, WorkerParameters parameters);
}
