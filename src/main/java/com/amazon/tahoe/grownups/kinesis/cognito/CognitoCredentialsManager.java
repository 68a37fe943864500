/*
 * Builds AWS credential providers from a Cognito identity pool and an assumed Kinesis access role,
 * and requests the ATZ access token that keeps them current. The constructor registers this object
 * as the token manager's listener, so a changed token delivered to
 * GrownupsAtzTokenManager$getCallback$1 reaches the two providers stored here.
 * getAuthenticatedSTSCredentialProvider must run before a token change can refresh anything; until
 * then the callback only caches the token. fetchAtzTokenOnCurrentThread refuses the main thread
 * and blocks its caller for up to ten seconds.
 */
package com.amazon.tahoe.grownups.kinesis.cognito;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.amazon.identity.auth.device.api.MAPFuture;
import com.amazon.tahoe.grownups.kinesis.AWSConfigurationConstants;
import com.amazon.tahoe.grownups.kinesis.Stage;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.auth.STSAssumeRoleSessionCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.util.concurrent.TimeUnit;

public final class CognitoCredentialsManager implements AtzTokenUpdateListener {
    /**
     * Null until getAuthenticatedSTSCredentialProvider runs; the token callback reads it to push
     * in each new token.
     */
    public CognitoCachingCredentialsProvider cognitoCredentialsProvider;
    public final Context context;
    public final GrownupsAtzTokenManager atzTokenManager;
    /**
     * Set together with cognitoCredentialsProvider and built on top of it; the callback reads null
     * here as not yet initialized.
     */
    public STSAssumeRoleSessionCredentialsProvider stsCredentialsProvider;
    /**
     * Selects the PROD entry of every AWSConfigurationConstants map used below.
     */
    public final Stage stage = Stage.PROD;

    static {
        new Companion(0);
    }

    public CognitoCredentialsManager(Context context, GrownupsAtzTokenManager atzTokenManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.atzTokenManager = atzTokenManager;
        // A second manager built on the same token manager would replace this one as the single
        // listener.
        atzTokenManager.atzTokenUpdateListener = this;
    }

    public final void fetchAtzTokenOnCurrentThread() throws Exception {
        GrownupsAtzTokenManager tokenManager = this.atzTokenManager;
        // Comparing the current looper with the main looper detects the UI thread, which the
        // ten-second wait below would stall.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Log.e("GrownupsAtzTokenManager", "fetchAtzTokenOnCurrentThread() should not be called on the main thread");
            throw new Exception("fetchAtzTokenOnCurrentThread() should not be called on the main thread");
        }
        String account = tokenManager.accountManager.getMapAccountManager().getAccount();
        Bundle options = new Bundle();
        options.putString("client-id", "amzn1.application-oa2-client.CLIENT_ID_PLACEHOLDER");
        // The callback, not the future, stores the token and starts the refresh; get below only
        // waits and its result is not read.
        GrownupsAtzTokenManager$getCallback$1 callback = new GrownupsAtzTokenManager$getCallback$1(tokenManager);
        MAPFuture<Bundle> token = tokenManager.tokenManagement.getToken(account,
                "com.amazon.dcp.sso.token.oauth.atz.access_token", options, callback);
        Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
        // Blocks until the token request completes or times out
        token.get(10000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the Cognito provider for the stage's identity pool and authenticated role in the
     * region, and the STS provider that assumes the Kinesis access role with its credentials. Both
     * are kept, so later token updates reach them.
     */
    public final STSAssumeRoleSessionCredentialsProvider getAuthenticatedSTSCredentialProvider(Regions region) {
        cognitoCredentialsProvider = new CognitoCachingCredentialsProvider(
                AWSConfigurationConstants.identityPoolIds.get(stage).get(region),
                AWSConfigurationConstants.authRoles.get(stage).get(region), region);
        stsCredentialsProvider = new STSAssumeRoleSessionCredentialsProvider(cognitoCredentialsProvider,
                AWSConfigurationConstants.kinesisAccessRoles.get(stage).get(region));
        return stsCredentialsProvider;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
