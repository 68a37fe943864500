// Stand-in for the identity SDK's OAuth token manager: the refresh token the sign-in service
// issued to the registered account for a package (TokenManagement); none for another account.
package com.amazon.identity.auth.device.token;

import android.content.Context;

import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.api.TokenManagement;

public final class OAuthTokenManager {
    private final TokenManagement tokens;

    public OAuthTokenManager(Context context) {
        tokens = new TokenManagement(context);
    }

    public static String refreshTokenKey(String packageName) {
        return "refresh_token/" + packageName;
    }

    public String getRefreshToken(String directedId, String packageName, TimingTracker tracker)
            throws OAuthTokenManagerException {
        if (directedId == null) {
            throw new OAuthTokenManagerException("No directed id to get a refresh token for");
        }
        try {
            return tokens.getToken(directedId, refreshTokenKey(packageName), null, null).get()
                    .getString("value_key");
        } catch (Exception e) {
            throw new OAuthTokenManagerException(e.getMessage());
        }
    }

    public static final class OAuthTokenManagerException extends Exception {
        public OAuthTokenManagerException(String message) {
            super(message);
        }
    }
}
