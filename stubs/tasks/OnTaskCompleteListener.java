// Stand-in for Play services' OnCompleteListener under an invented name: told when a task completes.
package tasks;

import com.google.android.gms.tasks.Task;

public interface OnTaskCompleteListener {
    void onTaskComplete(Task task);
}
