// Stand-in for the identity SDK's FIDO authenticator JavaScript bridge (FidoAuthenticatorJSBridge).
package com.amazon.identity.auth.device;

import android.webkit.WebView;

public final class FidoJsBridge {
    public FidoJsBridge(WebView webView) {
    }
}
