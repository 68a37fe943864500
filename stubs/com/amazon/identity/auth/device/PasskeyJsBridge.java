// Stand-in for the identity SDK's passkey JavaScript bridge (IDENTITY_MOBILE_PASSKEY).
package com.amazon.identity.auth.device;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public final class PasskeyJsBridge {
    public final WebView webView;
    public final Activity activity;
    public final Bundle options;

    public PasskeyJsBridge(WebView webView, Activity activity, Bundle options) {
        this.webView = webView;
        this.activity = activity;
        this.options = options;
    }
}
