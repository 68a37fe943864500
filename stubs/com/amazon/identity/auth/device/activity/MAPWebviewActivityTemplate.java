// Stand-in for the identity SDK's web-view activity base. onCreate takes the intent extras, shows
// the layout named by the subclass and finds its WebView, then lets the subclass read its
// parameters, takes its callback, sets up its WebView client and the account's cookies. It loads
// nothing itself: each subclass starts its own page.
package com.amazon.identity.auth.device.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

public abstract class MAPWebviewActivityTemplate extends Activity {
    protected Context mContext;
    protected Bundle mExtraBundle;
    protected WebView mWebView;
    protected RemoteCallbackWrapper mRemoteCallback;
    protected TimingTracker mTracer;
    protected Object mCustomerInformationManager;
    protected Object mSmsRetrieverManager;

    public abstract String getAPIName();

    public abstract String getMetricsPrefix();

    public abstract String getWebviewLayoutId();

    public abstract String getWebviewId();

    public abstract String getAccountToUse();

    public abstract void initializeSelfParams();

    public abstract String[] getAuthCookies();

    public abstract String getURLToLoad();

    public abstract RemoteCallbackWrapper getRemoteCallback();

    public abstract void finishOnError(Bundle errorBundle);

    public abstract void setupWebViewClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mTracer = TimingTracker.startTimer(getMetricsPrefix() + getAPIName());
        mExtraBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setContentView(getResources().getIdentifier(getWebviewLayoutId(), "layout", getPackageName()));
        mWebView = findViewById(getResources().getIdentifier(getWebviewId(), "id", getPackageName()));
        initializeSelfParams();
        mRemoteCallback = getRemoteCallback();
        setupWebViewClient();
        String[] cookies = getAuthCookies();
        String url = getURLToLoad();
        if (cookies != null && !TextUtils.isEmpty(url)) {
            for (String cookie : cookies) {
                CookieManager.getInstance().setCookie(url, cookie);
            }
        }
    }

    /**
     * The SDK adds its device fingerprint cookie for the URL here; the stand-in has no fingerprint
     * to add.
     */
    protected void setupFrcCookie(String url) {
    }
}
