// Stand-in for the identity SDK's device sub-authenticator: keeps the tokens the central sign-in
// authenticator gives it for this package's accounts (updateAuthToken, in the application's
// preferences) and answers them back (getAuthToken).
package com.amazon.identity.auth.accounts;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.amazon.dcp.sso.IAmazonAccountAuthenticator;
import com.amazon.dcp.sso.ISubAuthenticatorResponse;
import com.amazon.identity.auth.device.SubAuthenticatorContext;

public final class DMSSubAuthenticator {
    private final SharedPreferences tokens;

    public DMSSubAuthenticator(Context context, String packageName, String deviceType, String mapVersion,
            Long versionCode) {
        this.tokens = context.getSharedPreferences("dms_tokens", Context.MODE_PRIVATE);
    }

    private static String key(String type, String name, String tokenType) {
        return type + "/" + name + "/" + tokenType;
    }

    private static Bundle account(String type, String name) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, type);
        result.putString(AccountManager.KEY_ACCOUNT_NAME, name);
        return result;
    }

    public void getAuthToken(ISubAuthenticatorResponse response, String type, String name, String tokenType,
            Bundle options, IAmazonAccountAuthenticator authenticator) {
        String token = tokens.getString(key(type, name, tokenType), null);
        if (token == null) {
            response.onError(AccountManager.ERROR_CODE_BAD_REQUEST, "No " + tokenType + " token for the account");
            return;
        }
        Bundle result = account(type, name);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        response.onResult(result);
    }

    public void updateAuthToken(ISubAuthenticatorResponse response, String type, String name, String tokenType,
            Bundle options, IAmazonAccountAuthenticator authenticator) {
        String token = options == null ? null : options.getString(AccountManager.KEY_AUTHTOKEN);
        if (token == null) {
            response.onError(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "No token to update");
            return;
        }
        tokens.edit().putString(key(type, name, tokenType), token).commit();
        response.onResult(account(type, name));
    }

    public void getAccountRemovalAllowed(ISubAuthenticatorResponse response, String type, String name) {
        Bundle result = account(type, name);
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        response.onResult(result);
    }

    /** Answers a request of a calling package about one account. */
    public static void handleRequest(DMSSubAuthenticator authenticator, SubAuthenticatorContext context,
            String type, String name, ISubAuthenticatorResponse response) {
        authenticator.getAccountRemovalAllowed(response, type, name);
    }
}
