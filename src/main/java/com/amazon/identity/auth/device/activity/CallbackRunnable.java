/*
 * Carries a success Bundle and its RemoteCallbackWrapper onto another thread. Each of the three
 * update callbacks builds one with its own opcode and passes it to
 * MAPThreadUtils.runOffMainThread, and run() hands the Bundle and wrapper back to that callback's
 * forwardSuccess.
 */
package com.amazon.identity.auth.device.activity;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

public final class CallbackRunnable implements Runnable {

    public final Bundle extras;
    public final Callback callback;

    public final int opcode;
    public final RemoteCallbackWrapper wrapper;

    public CallbackRunnable(Callback callback, Bundle extras, RemoteCallbackWrapper wrapper, int opcode) {
        this.opcode = opcode;
        this.callback = callback;
        this.extras = extras;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        // UpdatePhoneNumberCallback uses 0 and UpdatePinCallback uses 1.
        // UpdatePinPreferenceCallback passes 2, which reaches the default branch like any value
        // other than 0 or 1.
        switch (this.opcode) {
            case 0:
                UpdatePhoneNumberCallback.forwardSuccess((UpdatePhoneNumberCallback) this.callback, this.extras, this.wrapper);
                return;
            case 1:
                UpdatePinCallback.forwardSuccess((UpdatePinCallback) this.callback, this.extras, this.wrapper);
                return;
            default:
                UpdatePinPreferenceCallback.forwardSuccess((UpdatePinPreferenceCallback) this.callback, this.extras, this.wrapper);
                return;
        }
    }
}
