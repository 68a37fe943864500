// Stand-in for the identity SDK's AuthChallengeHandleActivity (not part of this project; only its loading and result
// entry points are called): startLoading loads the URL its intent names, finishWithBundle ends
// the activity with the bundle as its result.
package com.amazon.identity.auth.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class AuthChallengeHandleActivity extends Activity {
    public WebView webView;

    public static void startLoading(AuthChallengeHandleActivity activity) {
        if (activity.webView == null) {
            activity.webView = new WebView(activity);
        }
        activity.webView.loadUrl(activity.getIntent().getStringExtra("load_url"));
    }

    public static void finishWithBundle(AuthChallengeHandleActivity activity, Bundle bundle) {
        activity.setResult(bundle == null ? RESULT_CANCELED : RESULT_OK,
                bundle == null ? null : new Intent().putExtras(bundle));
        activity.finish();
    }
}
