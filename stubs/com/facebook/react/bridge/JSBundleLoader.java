// Stand-in for React Native's JSBundleLoader: where the JavaScript bundle is loaded from. No
// JavaScript runs here; loadScript only answers the source URL, as React Native's loader returns it.
package com.facebook.react.bridge;

import android.content.Context;

public abstract class JSBundleLoader {
    public static JSBundleLoader createAssetLoader(Context context, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader() {
            @Override
            public String loadScript() {
                // Answers the URL without reading the asset, where React Native first loads the
                // script through a delegate argument.
                return assetUrl;
            }
        };
    }

    public abstract String loadScript();
}
