// Stand-in for the block Room launches for a cancellable query: calls the callable and resumes
// the waiting continuation with its value or its failure.
package room;

import java.util.concurrent.Callable;

import coroutines.CancellableContinuationImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallableWrapper implements Function2<Object, Object, Object> {
    private final Callable callable;
    private final CancellableContinuationImpl continuation;

    public CallableWrapper(Callable callable, CancellableContinuationImpl continuation, Object unused) {
        this.callable = callable;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Object result;
        try {
            result = callable.call();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        continuation.resumeWith(result);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }
}
