/*
 * Runs a WebView flow in which an actor updates a PIN, with the same structure as the phone-number
 * activity. The extras supply the start URL, account, actor and return-to URL. startLoading opens
 * the start URL, and a custom WebViewClient watches navigation. A redirect either to the landing
 * path on the return-to host or to any URL whose path is /a/c/404 requests an actor access token,
 * whose result goes to UpdatePinCallback. Cancel pages, main-frame errors and reported SSL errors
 * pass an error bundle to finishOnError. reportResult always sends an error to the remote callback
 * and finishes the activity.
 */
package com.amazon.identity.auth.device.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.identity.auth.device.JsBridge;
import com.amazon.identity.auth.device.Logger;
import com.amazon.identity.auth.device.SslErrorPolicy;
import com.amazon.identity.auth.device.MAPThreadUtils;
import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.UrlUtils;
import com.amazon.identity.auth.device.WebViewCompat;
import com.amazon.identity.auth.device.api.MAPError;
import com.amazon.identity.auth.device.api.MAPErrorCallbackHelper;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;
import com.amazon.identity.auth.device.token.TokenManager;

import java.net.URI;
import java.util.Locale;

public class ActorUpdatePinActivity extends MAPWebviewActivityTemplate {
    private static final String TAG = "ActorUpdatePinActivity";

    /**
     * Copied from mExtraBundle in initializeSelfParams; any of these is null when its extra is
     * missing.
     */
    private String loadUrl;
    private String accountId;
    private String returnToUrl;
    private String actorId;

    /**
     * Null until onCreate runs; fetchAccessToken reads it without a null check.
     */
    private TokenManager tokenManager;
    private JsBridge jsBridge;

    /**
     * These static accessors give outside code that holds the activity access to its private state
     * and private methods.
     */
    public static String getAccountId(ActorUpdatePinActivity activity) {
        return activity.accountId;
    }

    public static String getActorId(ActorUpdatePinActivity activity) {
        return activity.actorId;
    }

    public static void startLoading(ActorUpdatePinActivity activity) {
        activity.loadStartUrl();
    }

    /**
     * Passing null makes reportResult report a default OPERATION_CANCELLED error.
     */
    public static void finishWithBundle(ActorUpdatePinActivity activity, Bundle bundle) {
        activity.reportResult(bundle);
    }

    @Override
    public final void initializeSelfParams() {
        Logger.info(TAG, "Initializing params for update pin UI Activity");
        // mWebView has to exist by this point, since the JsBridge created below wraps it.
        loadUrl = mExtraBundle.getString("load_url");
        accountId = mExtraBundle.getString("account_id");
        returnToUrl = mExtraBundle.getString("return_to_url");
        actorId = mExtraBundle.getString("actor_id");

        jsBridge =
            new JsBridge(mWebView, mCustomerInformationManager, mSmsRetrieverManager);
}

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Logger.info(TAG, "Update pin webview called in package " + getPackageName() + " by package " + getCallingPackage());
        super.onCreate(savedInstanceState);

        // Depends on jsBridge having been created in initializeSelfParams before this line runs.
        if (WebViewCompat.isJavascriptBridgeAllowed()) {
            mWebView.addJavascriptInterface(jsBridge, "MAPAndroidJSBridge");
        }
        // Must run before a landing or /a/c/404 redirect, because fetchAccessToken uses this
        // manager.
        tokenManager = TokenManager.getInstance(mContext);

        // Queues a DispatchRunnable for this activity, built with the value 0, to run on the UI
        // thread after onCreate.
        this.runOnUiThread(new DispatchRunnable(0, this));
    }


    @Override
    public final String getURLToLoad() {
        return loadUrl;
    }

    @Override
    public final RemoteCallbackWrapper getRemoteCallback() {
        // Returns null when the "callback" extra is missing.
        return mExtraBundle.getParcelable("callback");
    }

    @Override
    public final String[] getAuthCookies() {
        final Bundle bundle = mExtraBundle.getBundle("actor_cookies_for_request");
        // Returns the full cookie-key array from the nested actor cookie bundle.
        return bundle.getStringArray("com.amazon.identity.auth.device.api.cookiekeys.all");
    }

    @Override
    public final String getAccountToUse() {
        return accountId;
    }

    @Override
    public final String getWebviewId() {
        return "updatepinwebview";
    }

    @Override
    public final String getWebviewLayoutId() {
        return "updatepinwebviewlayout";
    }

    @Override
    public final String getMetricsPrefix() {
        return "ActorUpdatePinActivity_";
    }

    @Override
    public final String getAPIName() {
        return TAG;
    }

    @Override
    public final void setupWebViewClient() {
        Logger.info(TAG, "Setting up webview client for update pin activity.");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                final Uri uri = Uri.parse(url);
                // Runs for every request, subresources included, and off the UI thread, so the
                // WebView is changed on the UI thread. A single http request strips both bridges,
                // and nothing here adds them back for this activity.
                if ("http".equals(uri.getScheme())) {
                    // Never expose the JS bridges to plain http pages
                    runOnUiThread(() -> {
                        view.removeJavascriptInterface("MAPAndroidJSBridge");
                        view.removeJavascriptInterface("FidoAuthenticatorJSBridge");
                    });
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                // The FRC cookie is set up before every decision below, whether or not the URL is
                // then intercepted.
                setupFrcCookie(urlString);
                final URI uri = UrlUtils.parseUri(urlString);
                if (!isLandingUri(ActorUpdatePinActivity.this, uri)
                        && !(uri != null && "/a/c/404".equals(uri.getPath()))) {
                    return false;
                }
                // Reached only for those two cases. Returning true keeps the WebView from loading
                // the page while the token is fetched.
                fetchAccessToken(ActorUpdatePinActivity.this, mRemoteCallback, accountId, actorId, mTracer);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.debug(TAG, "Update pin onPageStarted: " + url);
                URI uri = UrlUtils.parseUri(url);
                // Detected when the page begins loading, so reaching a cancel page ends the flow
                // with OPERATION_CANCELLED.
                if (UrlUtils.isCancelUri(uri)) {
                    Logger.warn(TAG, "Customer cancelled the update pin flow");
                    finishOnError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.CommonError.OPERATION_CANCELLED,
                        "Customer cancelled the update pin flow", true));
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
                // A null request counts as a main-frame error. Errors on subresources are ignored,
                // so only a failed page load aborts the flow.
                if (null == request || request.isForMainFrame()) {
                    Logger.warn(TAG, "Got an error from the update pin webview. Aborting...");
                    finishOnError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.CommonError.NETWORK_ERROR,
                        "Got an error from the update pin webview. Aborting...", true));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // If SslErrorPolicy.shouldReportError returns false, the flow continues and
                // nothing is sent.
                if (SslErrorPolicy.shouldReportError(view, handler, error)) {
                    final String errorMsg =
                        String.format(Locale.ENGLISH,
                            "SSL Failure in update pin. SSL Error code %d.",
                            error.getPrimaryError());
                    finishOnError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.CommonError.NETWORK_ERROR, errorMsg, false));
                }
            }
        });
    }

    @Override
    public final void finishOnError(final Bundle data) {
        // The bundle is passed off the main thread to an ActorActivityRunnable built with this
        // activity and the value 4.
        MAPThreadUtils.runOffMainThread(new ActorActivityRunnable(this, data, 4));
    }

    /**
     * Reports exactly one error, either the supplied bundle or a default cancel error, and then
     * finishes.
     */
    private void reportResult(final Bundle data) {
        if (null != data) {
            mRemoteCallback.onError(data);
        } else {
            mRemoteCallback.onError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(
                MAPError.CommonError.OPERATION_CANCELLED,
                "Operation cancelled by customer", true));
        }
        finish();
    }

    /**
     * True when the uri is the map landing page on the host of the return-to URL.
     */
    public static boolean isLandingUri(ActorUpdatePinActivity activity, URI uri) {
        // The match needs the same host as the return-to URL and the exact path /ap/maplanding.
        // Query and scheme do not matter, and a null parse of either URL gives false.
        URI returnUri = UrlUtils.parseUri(activity.returnToUrl);
        return (uri != null && returnUri != null &&
            uri.getHost() != null &&
            uri.getHost().equals(returnUri.getHost()) &&
            "/ap/maplanding".equals(uri.getPath()));
    }

    /**
     * Asks tokenManager for the actor access-token type of this account and actor. Completion is
     * delivered to an UpdatePinCallback wrapping the activity and the remote callback.
     */
    public static void fetchAccessToken(ActorUpdatePinActivity activity, RemoteCallbackWrapper remoteCallback, String accountId, String actorId, TimingTracker timingTracker) {
        final UpdatePinCallback tokenCallback =
            new UpdatePinCallback(activity, remoteCallback);

        activity.tokenManager.getToken(null, accountId, actorId,
            "com.amazon.dcp.sso.token.oauth.amazon.actor.access_token",
            null, null, tokenCallback, timingTracker);
    }

    private void loadStartUrl() {
        final String url = loadUrl;
        // An empty or null start URL is reported straight to mRemoteCallback as INVALID_RESPONSE,
        // and the activity finishes without loading anything.
        if (TextUtils.isEmpty(url)) {
            final Bundle errorBundle = MAPErrorCallbackHelper.getErrorBundleForActorAPI(
                MAPError.CommonError.INVALID_RESPONSE,
                "Received an empty URL from Panda for the update pin flow", true);

            mRemoteCallback.onError(errorBundle);
            finish();
        } else {
            mWebView.loadUrl(url);
        }
    }
}
