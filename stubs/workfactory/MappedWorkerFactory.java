// Stand-in for androidx.hilt's HiltWorkerFactory (hilt-work is not served): creates a worker by its
// class name from the worker creators it is given; for any other name WorkManager's default
// factory is used.
package workfactory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

public final class MappedWorkerFactory extends WorkerFactory {
    private final Map<String, ? extends Provider<?>> workerCreators;

    public MappedWorkerFactory(Map<String, ? extends Provider<?>> workerCreators) {
        this.workerCreators = workerCreators;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
            WorkerParameters workerParameters) {
        Provider<?> creator = workerCreators.get(workerClassName);
        if (creator == null) {
            return null;
        }
        return ((WorkerCreator) creator.get()).create(appContext, workerParameters);
    }
}
