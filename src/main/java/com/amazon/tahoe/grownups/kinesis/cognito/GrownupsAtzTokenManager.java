/*
 * Holds what a token request and its callback share: the account source and the TokenManagement
 * used by CognitoCredentialsManager, the cached token holder, and the listener told of changes. It
 * makes no requests itself; other classes read and write its public fields.
 */
package com.amazon.tahoe.grownups.kinesis.cognito;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.tahoe.grownups.auth.AmazonAccountManager;

public final class GrownupsAtzTokenManager {
    public static final KProperty[] delegatedProperties;
    public final AmazonAccountManager accountManager;
    public final GrownupsAtzTokenManager$special$$inlined$observable$1 cachedAtzTokenProperty;
    /**
     * Null until CognitoCredentialsManager registers itself; while null, the callback caches
     * tokens but refreshes nothing.
     */
    public AtzTokenUpdateListener atzTokenUpdateListener;
    public final TokenManagement tokenManagement;

    static {
        // The callback reads entry 0 of delegatedProperties, so this reference must stay first in
        // the array.
        MutablePropertyReference1Impl cachedAtzTokenReference = new MutablePropertyReference1Impl(GrownupsAtzTokenManager.class, "cachedAtzToken", "getCachedAtzToken()Ljava/lang/String;", 0);
        delegatedProperties = new KProperty[]{cachedAtzTokenReference};
        new Companion(0);
    }

    public GrownupsAtzTokenManager(AmazonAccountManager amazonAccountManager, TokenManagement tokenManager) {
        Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
        this.accountManager = amazonAccountManager;
        this.tokenManagement = tokenManager;
        this.cachedAtzTokenProperty = new GrownupsAtzTokenManager$special$$inlined$observable$1(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
