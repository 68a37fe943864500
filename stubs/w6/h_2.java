// Stand-in for Kotlin's SuspendLambda under its shrunk name: the real base class of a suspending
// lambda; l is create and n is invokeSuspend.
package w6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import u6.d_2;

public abstract class h_2 extends SuspendLambda implements d_2 {
    public h_2(int arity, d_2 completion) {
        super(arity, completion);
    }

    public abstract d_2 l(Object value, d_2 completion);

    public abstract Object n(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) l(value, d_2.of(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return n(result);
    }
}
