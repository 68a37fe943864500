// Stand-in for the identity SDK's sign-in JavaScript bridge (MAPAndroidJSBridge) that sign-in
// pages call; the page side is not part of this project.
package com.amazon.identity.auth.device;

import android.webkit.WebView;

public final class JsBridge {
    public JsBridge(WebView webView, Object customerInformationManager, Object smsRetrieverManager) {
    }
}
