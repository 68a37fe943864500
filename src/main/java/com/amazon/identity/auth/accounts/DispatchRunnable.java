/*
 * Runs one deferred AccountManagerLogic task with the account name, Bundle and TimingTracker
 * captured at construction. Type 0 calls executeAccountTask; any other type calls
 * executeAccountUpdateTask.
 */
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.TimingTracker;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final AccountManagerLogic owner;
    public final TimingTracker timingTracker;
    public final Bundle extras;
    public final String name;

    public DispatchRunnable(AccountManagerLogic accountManagerLogic, String account, Bundle bundle, TimingTracker timingTracker, int type) {
        // Only 0 is checked, so 1 or any other value selects the update task.
        this.type = type;
        this.owner = accountManagerLogic;
        this.name = account;
        this.extras = bundle;
        this.timingTracker = timingTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AccountManagerLogic.executeAccountTask(this.owner, this.name, this.extras, this.timingTracker);
                return;
            default:
                AccountManagerLogic.executeAccountUpdateTask(this.owner, this.name, this.extras, this.timingTracker);
                return;
        }
    }
}
