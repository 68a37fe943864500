// Stand-in for the identity SDK's WebView capability checks, answered from the platform.
package com.amazon.identity.auth.device;

import android.os.Build;
import android.webkit.WebView;

public final class WebViewCompat {
    private WebViewCompat() {
    }

    /** True when a WebView provider package is installed. */
    public static boolean isSupported() {
        return WebView.getCurrentWebViewPackage() != null;
    }

    /** JavaScript interfaces are only safe from API 17 on. */
    public static boolean isJavascriptBridgeAllowed() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }
}
