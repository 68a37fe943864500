// Stand-in for Play services' Continuation: turns a finished task into a result.
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    Object then(Task task) throws Exception;
}
