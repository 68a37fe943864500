// Stand-in for the identity SDK's MAPAccountManager: registers this device's account through the
// sign-in UI, tells which account is registered, and deregisters it. Plain: the sign-in shows no
// page; it registers a new account unless the activity meant to show the page is already closing,
// which is the user backing out. State: IdentityService.
package com.amazon.identity.auth.device.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;

public class MAPAccountManager {
    private final IdentityService service;

    public MAPAccountManager(Context context) {
        service = IdentityService.of(context);
    }

    /** The registered account's directed id, or null. */
    public String getAccount() {
        return service.account();
    }

    /** The accounts registered on this device: the one account, or none. */
    public Set<String> getAccounts() {
        String account = service.account();
        return account == null ? Collections.emptySet() : Collections.singleton(account);
    }

    public MAPFuture<Bundle> registerAccountWithUI(Activity activity, SigninOption option, Bundle options,
            Callback callback) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return Answer.error(callback, MAPError.CommonError.OPERATION_CANCELLED,
                    "The sign-in page was closed before sign-in finished");
        }
        Bundle result = new Bundle();
        result.putString("account", service.register());
        return Answer.success(callback, result);
    }

    public MAPFuture<Bundle> deregisterDevice(Callback callback) {
        if (!service.deregister()) {
            return Answer.error(callback, MAPError.CommonError.NO_ACCOUNT, "No account is registered on this device");
        }
        return Answer.success(callback, new Bundle());
    }

    /** Why a registration failed. */
    public enum RegistrationError {
        REGISTER_FAILED;

        public String getName() {
            return name();
        }
    }
}
