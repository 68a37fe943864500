// Stand-in for the identity SDK's internal token manager: answers an actor's token of a type for
// the registered account from the sign-in service's tokens (TokenManagement), or an error when the
// service has none.
package com.amazon.identity.auth.device.token;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPError;
import com.amazon.identity.auth.device.api.MAPErrorCallbackHelper;
import com.amazon.identity.auth.device.api.TokenManagement;

public final class TokenManager {
    private final TokenManagement tokens;

    private TokenManager(Context context) {
        tokens = new TokenManagement(context);
    }

    public static TokenManager getInstance(Context context) {
        return new TokenManager(context);
    }

    public void getToken(String packageName, String account, String actor, String tokenType, Bundle options,
            Bundle cookies, Callback callback, TimingTracker tracker) {
        String token = null;
        try {
            token = tokens.getToken(account, "actor/" + actor + "/" + tokenType, options, null).get()
                    .getString("value_key");
        } catch (Exception e) {
            token = null;
        }
        if (token == null || actor == null) {
            callback.onError(MAPErrorCallbackHelper.getErrorBundle(MAPError.CommonError.NO_ACCOUNT,
                    "No token of this type for the account and actor"));
            return;
        }
        Bundle result = new Bundle();
        result.putString("value_key", token);
        callback.onSuccess(result);
    }
}
