// Stand-in for the identity SDK's TokenManagement: the tokens and cookies issued to the registered
// account. For another or no account it answers with no value. State: IdentityService.
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.os.Bundle;

public class TokenManagement {
    private final IdentityService service;

    public TokenManagement(Context context) {
        service = IdentityService.of(context);
    }

    /** Answers {value_key: token}. */
    public MAPFuture<Bundle> getToken(String account, String tokenKey, Bundle options, Callback callback) {
        Bundle result = new Bundle();
        String token = service.token(account, tokenKey);
        if (token != null) {
            result.putString("value_key", token);
        }
        return Answer.success(callback, result);
    }

    /** Answers the account's cookies for the host as a String[] under cookiekeys.all. */
    public MAPFuture<Bundle> getCookies(String account, String host, Bundle options, Callback callback) {
        if (host == null) {
            return Answer.error(callback, MAPError.CommonError.BAD_REQUEST, "No host to get cookies for");
        }
        Bundle result = new Bundle();
        String[] cookies = service.cookies(account, host);
        if (cookies != null) {
            result.putStringArray("com.amazon.identity.auth.device.api.cookiekeys.all", cookies);
        }
        return Answer.success(callback, result);
    }
}
