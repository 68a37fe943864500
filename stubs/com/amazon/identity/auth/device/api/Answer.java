// Part of the identity SDK stand-in, not an SDK class: a call's answer, given to the caller's
// Callback and kept for MAPFuture.get. The stand-in answers at once, so the answer is complete.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

final class Answer implements MAPFuture<Bundle> {
    private final Bundle bundle;
    private final boolean failed;

    private Answer(Bundle bundle, boolean failed) {
        this.bundle = bundle;
        this.failed = failed;
    }

    static Answer success(Callback callback, Bundle bundle) {
        if (callback != null) {
            callback.onSuccess(bundle);
        }
        return new Answer(bundle, false);
    }

    static Answer error(Callback callback, MAPError error, String message) {
        Bundle bundle = IdentityService.error(error, message);
        if (callback != null) {
            callback.onError(bundle);
        }
        return new Answer(bundle, true);
    }

    @Override
    public Bundle get() throws ExecutionException {
        if (failed) {
            throw new ExecutionException(new Exception(bundle.getString("com.amazon.dcp.sso.ErrorMessage")));
        }
        return bundle;
    }

    @Override
    public Bundle get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
