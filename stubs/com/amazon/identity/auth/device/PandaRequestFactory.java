// Stand-in for the identity SDK's token-exchange request ("Panda"): exchanges an account's refresh
// token for an authorization code. The service side is the sign-in stand-in: it knows the refresh
// tokens it issued (OAuthTokenManager), answers invalid_grant for others and invalid_scope when no
// scope is asked. Without a network no answer comes.
package com.amazon.identity.auth.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.amazon.identity.auth.device.token.OAuthTokenManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class PandaRequestFactory {
    private PandaRequestFactory() {
    }

    public static PandaRequest create(Context context, String directedId, String refreshToken, String scopes) {
        return new PandaRequest(context, directedId, refreshToken, scopes);
    }

    public static final class PandaRequest {
        private final Context context;
        private final String directedId;
        private final String refreshToken;
        private final String scopes;

        PandaRequest(Context context, String directedId, String refreshToken, String scopes) {
            this.context = context;
            this.directedId = directedId;
            this.refreshToken = refreshToken;
            this.scopes = scopes;
        }

        public PandaClient.PandaResponse execute(TimingTracker tracker) {
            if (context.getSystemService(ConnectivityManager.class).getActiveNetwork() == null) {
                return new PandaClient.PandaResponse(null);
            }
            JSONObject json = new JSONObject();
            try {
                String issued = new OAuthTokenManager(context)
                        .getRefreshToken(directedId, context.getPackageName(), tracker);
                if (issued == null || !issued.equals(refreshToken)) {
                    json.put("error", "invalid_grant");
                } else if (TextUtils.isEmpty(scopes)) {
                    json.put("error", "invalid_scope");
                } else {
                    json.put("authorizationCode", UUID.randomUUID().toString());
                    json.put("scope", scopes);
                }
            } catch (OAuthTokenManager.OAuthTokenManagerException | JSONException e) {
                return new PandaClient.PandaResponse(null);
            }
            return new PandaClient.PandaResponse(json);
        }
    }
}
