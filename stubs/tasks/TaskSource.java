// Stand-in for the Play services task source that the inlined in-app review code creates: a real
// TaskCompletionSource whose task is field task.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskSource {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    public final TaskImpl<Object> task = new TaskImpl<>(source.getTask());

    public boolean trySetResult(Object result) {
        return source.trySetResult(result);
    }

    public boolean trySetException(Exception exception) {
        return source.trySetException(exception);
    }
}
