/*
 * Records the success or error bundle delivered through either callback interface, along with the
 * delivering thread's name, and lets a test block until one arrives. The callbacks and await share
 * the object's monitor: each callback stores its bundle and calls notifyAll under the lock, and
 * await waits on that same lock. until polls any condition while draining the Robolectric main
 * looper.
 */
package com.amazon.identity;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;

import java.util.function.BooleanSupplier;

/** A sign-in callback that keeps its answer, for the caller to wait on. */
public class KeptCallback implements Callback, com.amazon.identity.mobi.common.utils.Callback {
    public Bundle success;
    public Bundle error;
    /**
     * Name of the thread that delivered the answer, so tests can check which thread a callback ran
     * on.
     */
    public String thread;

    @Override
    public synchronized void onSuccess(Bundle bundle) {
        success = bundle;
        settle();
    }

    @Override
    public synchronized void onError(Bundle bundle) {
        error = bundle;
        settle();
    }

    private void settle() {
        thread = Thread.currentThread().getName();
        notifyAll();
    }

    /** Waits up to five seconds for an answer. */
    public synchronized KeptCallback await() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // The loop rechecks both fields and the deadline after every wakeup, so a spurious wakeup
        // does not end the wait; on timeout it returns with both fields still null.
        while (success == null && error == null && System.currentTimeMillis() < end) {
            wait(end - System.currentTimeMillis());
        }
        return this;
    }

    /** Waits up to five seconds for the condition, running the main looper's posted work. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give the five-second limit. The looper is idled each round so that
        // work posted to the main thread can run and make the condition true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Reads from error, so call this only after onError has delivered a bundle.
     */
    public int errorCode() {
        return error.getInt("com.amazon.map.error.errorCode");
    }

    public String errorMessage() {
        return error.getString("com.amazon.dcp.sso.ErrorMessage");
    }
}
