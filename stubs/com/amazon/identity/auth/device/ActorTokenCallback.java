// Stand-in for the identity SDK's blocking callback: get waits for the answer and throws the
// error answer as MAPCallbackErrorException.
package com.amazon.identity.auth.device;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPCallbackErrorException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class ActorTokenCallback implements Callback {
    private final CountDownLatch answered = new CountDownLatch(1);
    private Bundle result;
    private Bundle error;

    public ActorTokenCallback() {
    }

    @Override
    public void onSuccess(Bundle bundle) {
        result = bundle;
        answered.countDown();
    }

    @Override
    public void onError(Bundle bundle) {
        error = bundle;
        answered.countDown();
    }

    public Bundle get() throws MAPCallbackErrorException, InterruptedException, ExecutionException {
        answered.await();
        if (error != null) {
            throw new MAPCallbackErrorException(error);
        }
        return result;
    }
}
