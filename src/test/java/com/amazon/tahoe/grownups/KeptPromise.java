/*
 * Records a promise's outcome in public fields and lets a test block until one arrives. Every
 * resolve or reject method is synchronized and ends in settle, whose notifyAll wakes await.
 * reject(code, message) leaves error null, while reject(Throwable) also copies the throwable's
 * message.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.Promise;

/** A Promise that keeps what a module gave it, as JavaScript would receive it. */
public class KeptPromise implements Promise {
    public boolean settled;
    public Object value;
    public String code;
    public String message;
    public Throwable error;

    @Override
    public synchronized void resolve(Object value) {
        this.value = value;
        settle();
    }

    @Override
    public synchronized void reject(String code, String message) {
        this.code = code;
        this.message = message;
        settle();
    }

    @Override
    public synchronized void reject(Throwable throwable) {
        this.error = throwable;
        this.message = throwable.getMessage();
        settle();
    }

    private void settle() {
        settled = true;
        notifyAll();
    }

    /** Waits up to thirty seconds for the module to answer. */
    public synchronized KeptPromise await() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        // The loop returns after 30 000 ms even if nothing arrived, leaving value and error null.
        // wait(50) rechecks the deadline about every 50 ms.
        while (!settled && System.currentTimeMillis() < end) {
            wait(50);
        }
        return this;
    }
}
