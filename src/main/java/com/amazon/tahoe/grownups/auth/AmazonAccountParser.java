package com.amazon.tahoe.grownups.auth;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;

import q6.g_2;

import s7.d_2;

public final class AmazonAccountParser {
    static {
        new Companion(0);
    }

    /**
     * Each option is read by its React key and stored under the key the sign-in options expect.
     * String.valueOf turns a missing or null option into the text "null" instead of leaving it
     * out. The marketplace domain and the request parameters each go into their own nested value
     * rather than the top level.
     */
    public Bundle buildAuthOptions(ReadableMap mapOptions) {
        Intrinsics.checkNotNullParameter(mapOptions, "mapOptions");
        return d_2.c(
                new g_2("registration_domain", String.valueOf(mapOptions.getString("keyRegistrationDomain"))),
                new g_2("key_sign_in_full_endpoint", String.valueOf(mapOptions.getString("keySignInEndpoint"))),
                new g_2("key_registration_cookie_domain", String.valueOf(mapOptions.getString("keyRegistrationCookieDomain"))),
                new g_2("marketplace_bundle", d_2.c(new g_2("marketplace_domain", String.valueOf(mapOptions.getString("keyMarketPlaceDomain"))))),
                new g_2("com.amazon.identity.ap.request.parameters", d_2.c(new g_2("openid.assoc_handle", String.valueOf(mapOptions.getString("optionAssocHandler"))), new g_2("pageId", String.valueOf(mapOptions.getString("authPageId"))))));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
