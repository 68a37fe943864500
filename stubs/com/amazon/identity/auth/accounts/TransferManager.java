// Stand-in for the identity SDK's account transfer manager: a request starts its transfer in a
// session and answers its callback; a worker runs its step.
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.ResultCallback;

public final class TransferManager {
    private TransferManager() {
    }

    public static final class TransferRequest {
        public static void start(TransferRequest request, TransferSession session,
                TransferSession.TransferListener listener, String name, ResultCallback callback) {
            session.started.add(name);
            Bundle result = new Bundle();
            result.putString("transfer", name);
            callback.onResult(result);
        }
    }

    public static final class TransferWorker {
        private final Runnable step;

        public TransferWorker(Runnable step) {
            this.step = step;
        }

        public static void process(TransferWorker worker) {
            worker.step.run();
        }
    }
}
