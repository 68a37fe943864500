// Stand-in for the identity SDK's TokenKeys: the names of the tokens an app can ask for.
package com.amazon.identity.auth.device.api;

public final class TokenKeys {
    private TokenKeys() {
    }

    public static String getAccessTokenKeyForPackage(String packageName) {
        return "access_token/" + packageName;
    }
}
