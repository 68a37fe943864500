package com.amazon.weblab.mobile;

import com.amazon.weblab.mobile.model.MobileWeblabException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A future that is already complete with a failure; both get variants throw at once and ignore any
 * timeout.
 */
class MobileWeblabFailedImmediateFuture<E> implements Future<E> {
    public final Exception exception;

    public MobileWeblabFailedImmediateFuture(MobileWeblabException exception) {
        this.exception = exception;
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling never succeeds because the future is already done.
        return false;
    }

    @Override // java.util.concurrent.Future
    public boolean isCancelled() {
        return false;
    }

    @Override // java.util.concurrent.Future
    public boolean isDone() {
        return true;
    }

    @Override // java.util.concurrent.Future
    public E get() throws ExecutionException {
        throw new ExecutionException(this.exception);
    }

    @Override // java.util.concurrent.Future
    public E get(long timeout, TimeUnit unit) throws ExecutionException {
        throw new ExecutionException(this.exception);
    }
}
