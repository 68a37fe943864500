// Stand-in for androidx ArchTaskExecutor under an invented name: hands on to the served one.
package arch;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
