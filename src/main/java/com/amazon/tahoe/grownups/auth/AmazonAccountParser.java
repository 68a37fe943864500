/*
 * Turns a React Native options map into the nested Android Bundle of sign-in options, copying each
 * string under a fixed destination key. The static Companion is created once when the class loads
 * and holds nothing.
 */
package com.amazon.tahoe.grownups.auth;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.facebook.react.bridge.ReadableMap;

import kotlin.Pair;

public final class AmazonAccountParser {
    static {
        new Companion(0);
    }

    public Bundle buildAuthOptions(ReadableMap mapOptions) {
        Intrinsics.checkNotNullParameter(mapOptions, "mapOptions");
        // Each value passes through String.valueOf, so a null from getString becomes the
        // four-letter text "null" rather than a null entry. The marketplace domain and the two
        // request parameters sit in their own inner Bundles.
        return BundleKt.bundleOf(
                new Pair("registration_domain", String.valueOf(mapOptions.getString("keyRegistrationDomain"))),
                new Pair("key_sign_in_full_endpoint", String.valueOf(mapOptions.getString("keySignInEndpoint"))),
                new Pair("key_registration_cookie_domain", String.valueOf(mapOptions.getString("keyRegistrationCookieDomain"))),
                new Pair("marketplace_bundle", BundleKt.bundleOf(new Pair("marketplace_domain", String.valueOf(mapOptions.getString("keyMarketPlaceDomain"))))),
                new Pair("com.amazon.identity.ap.request.parameters", BundleKt.bundleOf(new Pair("openid.assoc_handle", String.valueOf(mapOptions.getString("optionAssocHandler"))), new Pair("pageId", String.valueOf(mapOptions.getString("authPageId"))))));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
