package com.amazon.identity.auth.accounts;

import android.content.Context;

/**
 * kind 1 carries a Context, kind 0 a TransferWorker, and any other kind a
 * SubAuthenticatorConnection; target must hold the matching type.
 */
public final class ReceiverTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReceiverTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransferManager.TransferWorker.process((TransferManager.TransferWorker) this.target);
                return;
            case 1:
                SessionUserChangedToAccountForPackageChangedAdpater.onSessionUserChanged((Context) this.target);
                return;
            default:
                SubAuthenticatorConnection.processConnection((SubAuthenticatorConnection) this.target);
                return;
        }
    }
}
