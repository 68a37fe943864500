/*
 * A Future that is finished from the moment it is created and always fails. It reports done and
 * not cancelled, and it refuses cancellation. Both get methods throw an ExecutionException
 * wrapping the stored exception straight away.
 */
package com.amazon.weblab.mobile;

import com.amazon.weblab.mobile.model.MobileWeblabException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class MobileWeblabFailedImmediateFuture<E> implements Future<E> {
    public final Exception exception;

    public MobileWeblabFailedImmediateFuture(MobileWeblabException exception) {
        this.exception = exception;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public E get() throws ExecutionException {
        throw new ExecutionException(this.exception);
    }

    @Override
    public E get(long timeout, TimeUnit unit) throws ExecutionException {
        // The timeout is ignored, since there is never anything to wait for.
        throw new ExecutionException(this.exception);
    }
}
