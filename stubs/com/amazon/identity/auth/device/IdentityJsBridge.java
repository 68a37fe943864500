// Stand-in for the identity SDK's IDENTITY_MOBILE JavaScript bridge.
package com.amazon.identity.auth.device;

import android.webkit.WebView;

public final class IdentityJsBridge {
    public IdentityJsBridge(WebView webView) {
    }
}
