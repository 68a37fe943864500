package com.amazon.identity.auth.accounts;

import android.content.Context;

/**
 * kind 1 carries a Context, kind 0 a TransferWorker, and any other kind a
 * SubAuthenticatorConnection; context must hold the matching type.
 */
public final class ReceiverTask implements Runnable {
    public final Object context;
    public final int kind;

    public ReceiverTask(int i, Object obj) {
        this.kind = i;
        this.context = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransferManager.TransferWorker.process((TransferManager.TransferWorker) this.context);
                return;
            case 1:
                SessionUserChangedToAccountForPackageChangedAdpater.onSessionUserChanged((Context) this.context);
                return;
            default:
                SubAuthenticatorConnection.processConnection((SubAuthenticatorConnection) this.context);
                return;
        }
    }
}
