// Stand-in for the identity SDK's sub-authenticator binder base: getBinder returns a binder whose
// ISubAuthenticator calls go to the subclass's methods.
package com.amazon.identity.auth.device;

import android.accounts.Account;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.amazon.dcp.sso.IAmazonAccountAuthenticator;
import com.amazon.dcp.sso.ISubAuthenticator;
import com.amazon.dcp.sso.ISubAuthenticatorResponse;

public abstract class SubAuthenticatorBinder {
    private final Stub binder = new Stub();

    public SubAuthenticatorBinder(Context context) {
    }

    public IBinder getBinder() {
        return binder;
    }

    public abstract void getAccountRemovalAllowed(ISubAuthenticatorResponse response, Account account);

    public abstract void getAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType,
            Bundle options, IAmazonAccountAuthenticator authenticator);

    public abstract void updateAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType,
            Bundle options, IAmazonAccountAuthenticator authenticator);

    private final class Stub extends Binder implements ISubAuthenticator {
        Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void getAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType,
                Bundle options, IAmazonAccountAuthenticator authenticator) {
            SubAuthenticatorBinder.this.getAuthToken(response, account, tokenType, options, authenticator);
        }

        @Override
        public void updateAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType,
                Bundle options, IAmazonAccountAuthenticator authenticator) {
            SubAuthenticatorBinder.this.updateAuthToken(response, account, tokenType, options, authenticator);
        }

        @Override
        public void getAccountRemovalAllowed(ISubAuthenticatorResponse response, Account account) {
            SubAuthenticatorBinder.this.getAccountRemovalAllowed(response, account);
        }
    }
}
