/*
 * Wraps a callback so that, once an earlier step reports success, every account
 * AccountManagerLogic returns is deregistered before the wrapped callback is told. Errors from
 * that earlier step pass straight through and leave accounts untouched. Deregistration runs on the
 * thread that delivers onSuccess, and its outcome never changes what the delegate receives.
 */
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.ActorTokenCallback;
import com.amazon.identity.auth.device.BundleHelper;
import com.amazon.identity.auth.device.Logger;
import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPCallbackErrorException;

import java.util.Set;
import java.util.concurrent.ExecutionException;

final class DeregisterAllCallback implements Callback {
    final AccountManagerLogic accountManagerLogic;
    final Callback delegate;
    final TimingTracker timingTracker;
    final Bundle options;

    public DeregisterAllCallback(final AccountManagerLogic accountManagerLogic,
            final TimingTracker timingTracker, final Bundle options,
            final Callback delegate) {
        this.accountManagerLogic = accountManagerLogic;
        this.timingTracker = timingTracker;
        this.options = options;
        this.delegate = delegate;
    }

    @Override
    public final void onError(final Bundle errorBundle) {
        this.delegate.onError(errorBundle);
    }

    @Override
    public final void onSuccess(final Bundle result) {
        final Set<String> accounts = this.accountManagerLogic.getAccounts();

        // The ActorTokenCallback is used as a future: get() below waits for deregisterAccounts to
        // report back, so onSuccess does not finish before deregistration does.
        final ActorTokenCallback callback = new ActorTokenCallback();
        AccountManagerLogic.deregisterAccounts(this.accountManagerLogic, accounts, callback, this.timingTracker, this.options);

        try {
            callback.get();
        } catch (final MAPCallbackErrorException e) {
            Logger.error("AccountManagerLogic",
                    "MAP Error calling deregisterAllAccountsManually. Error: "
                            + BundleHelper.bundleToString(e.getErrorBundle()),
                    e);
        } catch (final InterruptedException e) {
            Logger.error("AccountManagerLogic",
                    "InterruptedException calling deregisterAllAccountsManually.",
                    e);
        } catch (final ExecutionException e) {
            Logger.error("AccountManagerLogic",
                    "ExecutionException calling deregisterAllAccountsManually",
                    e);
        }

        // This line is reached even when deregistration failed, because the catches above only
        // log. The delegate gets the original result bundle, not the deregistration outcome.
        this.delegate.onSuccess(result);
    }
}
