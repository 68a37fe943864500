// Stand-in for the identity SDK's account transfer; only its listener type is used.
package com.amazon.identity.auth.accounts;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MAPError;

public final class AccountTransfer {
    private AccountTransfer() {
    }

    public interface TransferListener {
        void onTransferSuccess(String folder, String password, Bundle result);

        void onTransferFailure(MAPError error, String profileId, MAPAccountManager.RegistrationError registrationError,
                String sourceAppFamily, Bundle extras);
    }
}
