// Stand-in for the identity SDK's WebView helper: adds the sign-in JavaScript bridge to a WebView
// when WebViews are supported.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;
import android.webkit.WebView;

import com.amazon.identity.auth.device.JsBridge;
import com.amazon.identity.auth.device.WebViewCompat;

public final class MAPAndroidWebViewHelper {
    private MAPAndroidWebViewHelper() {
    }

    public static boolean enableMAPJSBridgeForWebView(WebView webView, Bundle options) {
        if (!WebViewCompat.isSupported()) {
            return false;
        }
        WebViewCompat.configureWebView(webView);
        webView.addJavascriptInterface(new JsBridge(webView, null, null), "MAPAndroidJSBridge");
        return true;
    }
}
