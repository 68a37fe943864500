// Stand-in for kotlinx-coroutines' CancellableContinuationImpl under its second invented name:
// the same class as coroutines.CancellableContinuationImpl.
package async;

import kotlin.coroutines.Continuation;

public class CancellableTaskImpl extends coroutines.CancellableContinuationImpl {
    public CancellableTaskImpl(Continuation delegate) {
        super(1, delegate);
    }
}
