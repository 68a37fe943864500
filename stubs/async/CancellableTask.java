// Stand-in for kotlinx-coroutines' CancellableContinuation as the callback sees it.
package async;

public interface CancellableTask {
    boolean isCancelled();

    void resumeWith(Object result);
}
