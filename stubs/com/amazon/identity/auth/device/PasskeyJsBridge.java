// Stand-in for the identity SDK's passkey JavaScript bridge (IDENTITY_MOBILE_PASSKEY).
package com.amazon.identity.auth.device;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public final class PasskeyJsBridge {
    public PasskeyJsBridge(WebView webView, Activity activity, Bundle options) {
    }
}
