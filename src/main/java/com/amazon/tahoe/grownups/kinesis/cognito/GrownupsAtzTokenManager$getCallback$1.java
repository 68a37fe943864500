/*
 * Receives the result of the ATZ token request made by CognitoCredentialsManager. On success it
 * stores the token in the token manager's holder. Only when that value differs from the previous
 * one does it pass the token to the listener's Cognito provider and then call the Cognito and STS
 * providers in turn. Failures from the request and from the refresh are logged, not rethrown.
 */
package com.amazon.tahoe.grownups.kinesis.cognito;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.util.Log;

import com.amazon.identity.auth.device.api.Callback;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.auth.STSAssumeRoleSessionCredentialsProvider;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.reflect.KProperty;

public final class GrownupsAtzTokenManager$getCallback$1 implements Callback {
    public final GrownupsAtzTokenManager atzTokenManager;

    public GrownupsAtzTokenManager$getCallback$1(GrownupsAtzTokenManager grownupsAtzTokenManager) {
        this.atzTokenManager = grownupsAtzTokenManager;
    }

    @Override
    public void onError(Bundle bundle) {
        // A null bundle logs null for both code and message instead of failing.
        Integer errorCode = bundle != null ? Integer.valueOf(bundle.getInt("com.amazon.dcp.sso.ErrorCode")) : null;
        String errorMessage = bundle != null ? bundle.getString("com.amazon.dcp.sso.ErrorMessage") : null;
        // The cached token is left untouched, so a failed request keeps the last value received.
        Log.e("GrownupsAtzTokenManager", "Fail to get ATZ token with error code " + errorCode + ". Error message " + errorMessage);
    }

    @Override
    public void onSuccess(Bundle bundle) {
        String token;
        if (bundle != null) {
            // A bundle without value_key yields null, which is stored like any other token.
            token = bundle.getString("value_key");
        } else {
            token = null;
        }
        GrownupsAtzTokenManager$special$$inlined$observable$1 property = this.atzTokenManager.cachedAtzTokenProperty;
        // The property reference is only null-checked; the holder's value field is written
        // directly below.
        KProperty kProperty = GrownupsAtzTokenManager.delegatedProperties[0];
        Intrinsics.checkNotNullParameter(kProperty, "property");
        // The old value is read before the write so the test below compares against the previous
        // token; null followed by null, or the same token twice, causes no refresh.
        Object oldValue = property.value;
        property.value = token;
        // Only a changed token triggers a credentials refresh
        if (!Intrinsics.areEqual((String) oldValue, token)) {
            // The holder's owner is the token manager that created it, so this is the listener
            // CognitoCredentialsManager registered.
            AtzTokenUpdateListener listener = property.owner.atzTokenUpdateListener;
            if (listener != null) {
                CognitoCredentialsManager manager = (CognitoCredentialsManager) listener;
                try {
                    // The token stays cached, and because only a changed token gets this far,
                    // providers built later receive it only after a further change.
                    if (manager.stsCredentialsProvider == null) {
                        Log.w("CognitoCredentialsManager",
                                "authSTSCredentialProvider not initialized. Skipping new token info");
                    } else {
                        CognitoCachingCredentialsProvider cognitoProvider = manager.cognitoCredentialsProvider;
                        // Both providers are assigned together in
                        // getAuthenticatedSTSCredentialProvider, so once the STS provider exists
                        // these checks pass unless the public fields are reset.
                        if (cognitoProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("authCognitoCredentialProvider");
                            throw null;
                        }
                        cognitoProvider.k(MapsKt.mapOf(new Pair("www.amazon.com", token)));
                        // The field is read again rather than reusing cognitoProvider, so each
                        // call goes to whatever the field holds at that moment.
                        CognitoCachingCredentialsProvider refreshedProvider = manager.cognitoCredentialsProvider;
                        if (refreshedProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("authCognitoCredentialProvider");
                            throw null;
                        }
                        refreshedProvider.h();
                        STSAssumeRoleSessionCredentialsProvider stsProvider = manager.stsCredentialsProvider;
                        if (stsProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("authSTSCredentialProvider");
                            throw null;
                        }
                        // Called after the Cognito provider calls, since the STS provider was
                        // built on top of that provider.
                        stsProvider.b();
                        Log.i("CognitoCredentialsManager", "Succeed refreshing credentials");
                    }
                } catch (Exception e) {
                    // Any exception from the three calls is logged with its message only; the
                    // token stored above is kept.
                    Log.e("CognitoCredentialsManager", "Failed to refresh credentials: " + e.getMessage());
                }
            }
        }
    }
}
