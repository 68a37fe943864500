// Stand-in for kotlinx-coroutines' CancellableContinuationImpl under an invented name, with its
// arguments in the order the code passes them (resume mode, delegate); the real class does the work.
package coroutines;

import kotlin.coroutines.Continuation;

import cancellation.CancellationHandler;

public class CancellableContinuationImpl extends kotlinx.coroutines.CancellableContinuationImpl {
    public CancellableContinuationImpl(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    public void invokeOnCancellation(CancellationHandler handler) {
        super.invokeOnCancellation(handler);
    }
}
