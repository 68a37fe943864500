/*
 * A thread pool that writes the failure of each finished task to the Android log under the tag
 * "MWAC". For a task run with execute, afterExecute uses the throwable the pool hands it. For a
 * task run as a future, it gets the failure by calling get on the finished future. It logs the
 * exception's simple class name followed by its message.
 */
package com.amazon.weblab.mobile;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ExceptionLoggingThreadPoolExecutor extends ThreadPoolExecutor {
    public ExceptionLoggingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    /**
     * Logging happens only when a non-null message was found, so an exception whose message is
     * null is never logged.
     */
    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        String message = null;
        if (throwable != null) {
            message = throwable.getMessage();
        } else if (runnable instanceof Future) {
            Future<?> future = (Future<?>) runnable;
            // Failures of submitted tasks are only visible through their future
            if (future.isDone() && !future.isCancelled()) {
                try {
                    // The future is already done, so get returns without waiting and the
                    // three-second bound only caps the call. An ExecutionException carries the
                    // task's own exception as its cause.
                    future.get(3L, TimeUnit.SECONDS);
                } catch (CancellationException e) {
                    throwable = e;
                    message = throwable.getMessage();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the worker thread's interruption is not lost.
                    // Nothing is logged in this case.
                    Thread.currentThread().interrupt();
                } catch (ExecutionException | TimeoutException e) {
                    // Only unchecked causes are logged, so a checked exception thrown by a
                    // Callable leaves message null and produces no log line.
                    throwable = e.getCause();
                    if (throwable instanceof RuntimeException || throwable instanceof Error) {
                        message = throwable.getMessage();
                    }
                }
            }
        }
        if (message != null) {
            Log.e("MWAC", throwable.getClass().getSimpleName() + " message: " + message);
        }
    }
}
