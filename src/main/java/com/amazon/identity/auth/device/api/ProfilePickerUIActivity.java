/*
 * Shows the profile picker web page inside the shared WebView template activity, taking its URL,
 * account, cookies and callback from the launch extras. onCreate first installs the profile picker
 * JavaScript bridge, then hands token fetching to a background thread through a mode-1
 * ProfilePickerRunnable. The fetched access token becomes a request header, and the page load is
 * posted back to the UI thread. The bridge gets a mode-0 runnable so page scripts can close the
 * activity. Every failure, and the back key, ends the activity through finishOnError so the
 * caller's callback hears about it.
 */
package com.amazon.identity.auth.device.api;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.identity.auth.device.AppContextSource;
import com.amazon.identity.auth.device.CounterRecorder;
import com.amazon.identity.auth.device.Logger;
import com.amazon.identity.auth.device.SslErrorPolicy;
import com.amazon.identity.auth.device.MAPThreadUtils;
import com.amazon.identity.auth.device.WebViewCompat;
import com.amazon.identity.auth.device.activity.MAPWebviewActivityTemplate;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;
import com.amazon.identity.mobi.common.utils.UrlCommonUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ProfilePickerUIActivity extends MAPWebviewActivityTemplate
{
    private AppContextSource appContext;
    private String accountId;
    private String profilePickerUrl;
    private static final String LOG_TAG = "ProfilePickerUIActivity";

    public ProfilePickerUIActivity()
    {

    }

    @Override
    public String getAPIName() {
        return LOG_TAG;
    }

    @Override
    public String getMetricsPrefix() { return LOG_TAG + "_"; }

    @Override
    public String getWebviewLayoutId() {
        return "profilepickerwebviewlayout";
    }

    @Override
    public String getWebviewId() {
        return "profilepickerwebview";
    }

    @Override
    public String getAccountToUse() {
        return this.accountId;
    }

    @Override
    public void initializeSelfParams() {
        Logger.info(LOG_TAG, "Initializing params for profile picker UI Activity");

        // Either value is null when the extras lack it. The bridge check in onCreate rejects an
        // empty URL, and the account check rejects an empty account id.
        this.profilePickerUrl = this.mExtraBundle.getString("profile_picker_url");
        this.accountId = this.mExtraBundle.getString("com.amazon.dcp.sso.property.account.acctId");
        this.appContext = AppContextSource.getInstance(getApplicationContext());
    }

    @Override
    public String[] getAuthCookies()
    {
        // With no cookie bundle this returns an empty array, but getStringArray still yields null
        // when the bundle lacks the cookie-keys entry.
        final Bundle accountCookies = this.mExtraBundle.getBundle("account_cookies_for_request");
        return  accountCookies != null ? 
                    accountCookies.getStringArray("com.amazon.identity.auth.device.api.cookiekeys.all") :
                    new String[0];
    }

    @Override
    public String getURLToLoad() {
        return this.profilePickerUrl;
    }

    @Override
    public RemoteCallbackWrapper getRemoteCallback() {
        // The cast throws ClassCastException if the extra holds a different Parcelable type.
        return (RemoteCallbackWrapper) this.mExtraBundle.getParcelable("profile_picker_callback");
    }

    @Override
    /* Called whenever we finish the activity early for any reason. */
    public void finishOnError(final Bundle errorBundle) {
        // The error is reported before closing, so the caller learns of the failure even though
        // the page never finished. mRemoteCallback is used without a null check, so it must
        // already be set.
        mRemoteCallback.onError(errorBundle);
        super.finish();
    }

    @Override
    public void setupWebViewClient() {
        Logger.info(LOG_TAG, "Setting up webview client for profile picker activity.");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.warn(LOG_TAG, "Got an SSL error:" + error.toString());
                // If the shared policy says it has handled the error, nothing more happens here.
                // Otherwise the failure is logged and counted, then WebViewClient's default
                // handling cancels the load.
                if (!SslErrorPolicy.requiresDefaultHandling(view, handler, error)) {
                    return;
                }

                // If the URL cannot be parsed, the metric is skipped. The identifier is host plus
                // path, e.g. host example.com and path /a give example.com/a, which keeps query
                // strings out of the metric.
                final URL originalUrl = UrlCommonUtils.createUrl(error.getUrl());
                if (originalUrl != null) {
                    final String identifier = originalUrl.getHost() + originalUrl.getPath();
                    Logger.error(LOG_TAG, "SSL error when hitting " + identifier);
                    CounterRecorder.record("MAPWebViewSSLError", identifier);
                }

                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * Runs on the background thread reached through requestAccessToken. It blocks up to 1000 ms
     * for the OAuth access token and sends it as the x-amz-access-token header.
     */
    private void fetchAccessTokenHeader() {
        final TokenManagement tokenManagement = new TokenManagement(this.appContext);
        HashMap<String, String> accessTokenHeader = null;
        // Any exception, including a timeout after one second or a null token bundle, leaves the
        // header null, so the activity finishes with BAD_REQUEST.
        try {
            final Bundle tokenBundle = tokenManagement.getToken(this.accountId,
                    "com.amazon.dcp.sso.token.oauth.amazon.access_token", null, null)
                    .get(1000L, TimeUnit.MILLISECONDS);
            final HashMap<String, String> header = new HashMap<>();
            header.put("x-amz-access-token", tokenBundle.getString("value_key"));
            accessTokenHeader = header;
        } catch (Exception e) {
            Logger.error("ProfilePickerUtils", "Cannot get access token header");
        }
        if (accessTokenHeader == null) {
            finishOnError(MAPErrorCallbackHelper.getErrorBundle(MAPError.CommonError.BAD_REQUEST, "Failed to get access token header"));
        } else {
            final HashMap<String, String> headers = accessTokenHeader;
            // WebView methods must be called on the UI thread, so the load is posted there instead
            // of running on this background thread.
            runOnUiThread(() -> loadPage(this, headers));
        }
    }

    /**
     * onCreate treats false as fatal; this happens when WebView features are unsupported or the
     * helper rejects the extras. The mode-0 runnable lets the bridge close the activity without
     * sending an error.
     */
    private boolean enableJsBridge(final WebView webView)
    {
        if (WebViewCompat.isSupported()){
            return WebViewHelper.enableProfilePickerForWebView(
                webView,
                this.mExtraBundle,
                this,
                this.mRemoteCallback,
                new ProfilePickerRunnable(this, 0)
            );
        }

        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Logger.info(
                LOG_TAG,
                "selectProfileWithUI called in package " + getPackageName() + " by package " + getCallingPackage());

        super.onCreate(savedInstanceState);

        // Returning right after the failure means no token request starts for a page that could
        // not reach the bridge.
        if (!enableJsBridge(this.mWebView)) {
            Logger.info(LOG_TAG, "Error occurred while enabling Profile Picker JS bridge for MAP WebView");
            finishOnError(MAPErrorCallbackHelper.
                    getErrorBundle(MAPError.CommonError.BAD_REQUEST,
                    "Error occurred while enabling Profile Picker JS bridge for MAP WebView"));
            return;
        }

        // accountId is assigned only in initializeSelfParams, so this check depends on that having
        // run during super.onCreate. If it has not, the id is still null and the activity finishes
        // with an error.
        if (TextUtils.isEmpty(this.accountId)) {
            finishOnError(MAPErrorCallbackHelper.getErrorBundle(MAPError.CommonError.BAD_REQUEST,
                    "directedId is missing"));
        } else {
            // The token fetch blocks for up to a second, so it runs off the main thread; mode 1
            // sends the runnable to requestAccessToken.
            MAPThreadUtils.runOffMainThread(new ProfilePickerRunnable(this, 1));
        }
    }

    private void loadPageWithHeaders(final Map<String, String> headers) {
        this.mWebView.loadUrl(this.profilePickerUrl, headers);
    }

    /**
     * Closes through the template's finish without the error callback that finishOnError sends.
     */
    private void finishSuper() { super.finish(); }

    /**
     * These static entry points let ProfilePickerRunnable and the UI-thread lambda reach the
     * private instance methods.
     */
    public static void requestAccessToken(final ProfilePickerUIActivity activity) {
        activity.fetchAccessTokenHeader();
    }

    public static void loadPage(final ProfilePickerUIActivity activity, final HashMap<String, String> headers) {
        activity.loadPageWithHeaders(headers);
    }

    public static void closeActivity(final ProfilePickerUIActivity activity) {
        activity.finishSuper();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back counts as cancellation, so the caller receives OPERATION_CANCELLED before the
        // activity closes. Other keys go to the template's handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOnError(MAPErrorCallbackHelper.getErrorBundle(MAPError.CommonError.OPERATION_CANCELLED,
                    "The user closed the activity before profile selection completed"));
            super.onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
