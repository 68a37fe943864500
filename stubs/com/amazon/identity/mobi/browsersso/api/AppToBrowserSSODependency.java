// Stand-in for the browser sign-in plugin's dependency type: what the plugin asks of the app.
package com.amazon.identity.mobi.browsersso.api;

import android.os.Bundle;
import android.webkit.WebView;

import com.amazon.identity.mobi.common.env.MAPCommonEnvironmentUtils;
import com.amazon.identity.mobi.common.utils.Callback;

public abstract class AppToBrowserSSODependency {
    public AppToBrowserSSODependency() {
    }

    public abstract MAPCommonEnvironmentUtils getEnvironmentUtils();

    public abstract void incrementCounterAndRecord(String counterName);

    public abstract boolean shouldFunctionReturnBoolean(String submetricId);

    public abstract boolean injectJSInterface(WebView webview, Bundle options);

    public abstract void getAuthCode(String directedId, String rawScopes, Callback callback);

    public abstract void getAccounts(Callback callback);
}
