/*
 * Adapts the outcome of a remote account transfer to a MAP Callback. On success, it hands the
 * returned bundle and password to AccountManagerLogic.completeLocalTransfer, so local work
 * continues with the same callback and timing tracker. On failure, it reports an error straight to
 * the callback. In this class the callback is finished only on the failure path; on success,
 * finishing it is left to completeLocalTransfer.
 */
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.ErrorCallbackHelper;
import com.amazon.identity.auth.device.Logger;
import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MAPError;

final class AccountTransferCallback implements AccountTransfer.TransferListener {

    final Callback callback;
    final AccountManagerLogic accountManagerLogic;
    final TimingTracker timingTracker;

    public AccountTransferCallback(final AccountManagerLogic accountManagerLogic,
            final Callback callback, final TimingTracker timingTracker) {
        this.accountManagerLogic = accountManagerLogic;
        this.callback = callback;
        this.timingTracker = timingTracker;
    }

    @Override
    public final void onTransferSuccess(final String folder,
            final String accountPoolPlaintextPassword,
            final Bundle momentoBundle) {
        Logger.info("AccountManagerLogic",
                "Remote transfer of device successfully completed. Proceeding with local operations...");

        // The folder argument is not passed on; only the bundle and the plaintext password feed
        // the local step.
        AccountManagerLogic.completeLocalTransfer(this.accountManagerLogic, this.callback, momentoBundle,
                accountPoolPlaintextPassword, this.timingTracker);
    }

    @Override
    public final void onTransferFailure(final MAPError error,
            final String profileId,
            final MAPAccountManager.RegistrationError registrationError,
            final String sourceAppFamily, final Bundle intentExtras) {
        Logger.info("AccountManagerLogic",
                "Failed to transfer account. Error : "
                        + registrationError.getName());
        // Whatever MAPError arrives, the callback always gets BAD_REQUEST with the registration
        // error's name as its message. registrationError must be non-null, because getName is
        // already called for the log line above.
        ErrorCallbackHelper
                .callbackWithError(this.callback, MAPError.CommonError.BAD_REQUEST, registrationError
                        .getName(), 7, registrationError.getName());
    }
}
