/*
 * A test helper that lets Java code resume a suspend function and then block until it has an
 * outcome. resumeWith stores the result before counting the latch down, and the volatile field
 * together with the latch makes that value visible to the thread waiting in await. The default
 * constructor uses EmptyCoroutineContext.
 */
package app;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** A continuation that keeps the result it is resumed with. */
public final class KeptContinuation implements Continuation<Object> {
    private final CoroutineContext context;
    private final CountDownLatch done = new CountDownLatch(1);
    public volatile Object result;

    public KeptContinuation() {
        this(EmptyCoroutineContext.INSTANCE);
    }

    public KeptContinuation(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        this.result = result;
        done.countDown();
    }

    /** The value it was resumed with, or the failure's exception, waiting up to 30 s. */
    public Object await() throws InterruptedException {
        if (!done.await(30, TimeUnit.SECONDS)) {
            throw new AssertionError("not resumed");
        }
        // kotlin.Result's failure holder is unwrapped to its exception, which is returned, not
        // thrown.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : result;
    }
}
