// Stand-in for the identity SDK's profile picker JavaScript bridge (AndroidJavaScriptBridge): the
// page reports the chosen profile, which goes to the callback, and the picker closes.
package com.amazon.identity.auth.device;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

public final class ProfilePickerJsBridge {
    private final Bundle options;
    private final Activity activity;
    private final RemoteCallbackWrapper callback;
    private final Runnable onClose;

    public ProfilePickerJsBridge(WebView webView, Bundle options, Activity activity,
            RemoteCallbackWrapper callback, Runnable onClose) {
        this.options = options;
        this.activity = activity;
        this.callback = callback;
        this.onClose = onClose;
    }

    @JavascriptInterface
    public void onProfileSelected(String actorId) {
        Bundle result = new Bundle();
        result.putString("actor_id", actorId);
        result.putString("actor_mapping", options.getString("actor_mapping"));
        callback.onSuccess(result);
        activity.runOnUiThread(onClose);
    }
}
