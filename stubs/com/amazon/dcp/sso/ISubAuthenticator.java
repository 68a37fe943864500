// Stand-in for the sub-authenticator interface (AIDL) that the central sign-in authenticator calls
// through the binder a sub-authenticator service returns.
package com.amazon.dcp.sso;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;

public interface ISubAuthenticator extends IInterface {
    String DESCRIPTOR = "com.amazon.dcp.sso.ISubAuthenticator";

    void getAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType, Bundle options,
            IAmazonAccountAuthenticator authenticator);

    void updateAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType, Bundle options,
            IAmazonAccountAuthenticator authenticator);

    void getAccountRemovalAllowed(ISubAuthenticatorResponse response, Account account);
}
