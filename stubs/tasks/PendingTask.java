// Stand-in for Play services' task implementation behind TaskCompletionSource: completes once
// with a result, an error or a cancellation (nothing here adds a completion listener).
package tasks;

public final class PendingTask {
    public final Object lock = new Object();
    public boolean complete;
    public Exception exception;
    public Object result;

    public boolean trySetResult(Object result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            lock.notifyAll();
        }
        return true;
    }

    public boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            lock.notifyAll();
        }
        return true;
    }

    /**
     * Empty here, so nothing is dispatched; the Play services task runs its queued listeners.
     */
    public void notifyListeners() {
    }
}
