/*
 * Runs a WebView flow in which an actor updates a phone number. initializeSelfParams reads the
 * start URL, account, actor and return-to URL from the extras, and startLoading opens the start
 * URL. A custom WebViewClient watches navigation. A redirect to the landing path on the return-to
 * host requests an actor access token, whose result goes to UpdatePhoneNumberCallback. Cancel
 * pages, main-frame load errors and reported SSL errors send an error bundle to finishOnError.
 * reportResult, reached through finishWithBundle, always reports an error to the remote callback
 * and then closes the activity.
 */
package com.amazon.identity.auth.device.activity;

import runnables.OpenUiRunnable;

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

public class ActorUpdatePhoneNumberActivity extends MAPWebviewActivityTemplate
{
    private static final String TAG = "ActorUpdatePhoneNumberActivity";

    /**
     * Set only in initializeSelfParams from mExtraBundle; each stays null when its extra is
     * absent, since Bundle.getString returns null for a missing key.
     */
    private String loadUrl;
    private String accountId;
    private String returnToUrl;
    private String actorId;

    /**
     * Stays null until onCreate assigns it, and fetchAccessToken dereferences it.
     */
    private TokenManager tokenManager;
    private JsBridge jsBridge;

    /**
     * These static accessors let code that holds the activity reach its private ids and methods
     * without subclassing it.
     */
    public static String getAccountId(ActorUpdatePhoneNumberActivity activity)
    {
        return activity.accountId;
    }

    public static String getActorId(ActorUpdatePhoneNumberActivity activity)
    {
        return activity.actorId;
    }

    /**
     * A null bundle is turned into an OPERATION_CANCELLED error by reportResult, so callers can
     * pass null for a plain cancel.
     */
    public static void finishWithBundle(ActorUpdatePhoneNumberActivity activity, Bundle bundle)
    {
        activity.reportResult(bundle);
    }

    public static void startLoading(ActorUpdatePhoneNumberActivity activity)
    {
        activity.loadStartUrl();
    }

    @Override
    public final void initializeSelfParams()
    {
        Logger.info(TAG, "Initializing params for update phone number UI Activity");
        // The WebView must already exist here, because the JsBridge built below is bound to
        // mWebView.
        loadUrl = mExtraBundle.getString("load_url");
        accountId = mExtraBundle.getString("account_id");
        returnToUrl = mExtraBundle.getString("return_to_url");
        actorId = mExtraBundle.getString("actor_id");

        jsBridge =
                new JsBridge(mWebView, mCustomerInformationManager, mSmsRetrieverManager);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        Logger.info(TAG, "Update phone number webview called in package " + getPackageName() + " by package " + getCallingPackage());
        super.onCreate(savedInstanceState);

        // This relies on initializeSelfParams having already built jsBridge; otherwise a null
        // interface would be registered.
        if (WebViewCompat.isJavascriptBridgeAllowed())
        {
            mWebView.addJavascriptInterface(jsBridge, "MAPAndroidJSBridge");
        }
        // This must be set before any landing redirect reaches fetchAccessToken, which reads
        // activity.tokenManager directly.
        tokenManager = TokenManager.getInstance(mContext);

        // Posts an OpenUiRunnable bound to this activity to the UI thread, so it runs after
        // onCreate returns.
        this.runOnUiThread(new OpenUiRunnable(29, this));
    }


    @Override
    public final String getURLToLoad()
    {
        return loadUrl;
    }

    @Override
    public final RemoteCallbackWrapper getRemoteCallback()
    {
        // Returns null if the launcher put no "callback" parcelable in the extras.
        return mExtraBundle.getParcelable("callback");
    }

    @Override
    public final String[] getAuthCookies()
    {
        final Bundle bundle = mExtraBundle.getBundle("actor_cookies_for_request");
        // Reads the full cookie-key array from the nested actor cookie bundle.
        return bundle.getStringArray("com.amazon.identity.auth.device.api.cookiekeys.all");
    }

    @Override
    public final String getAccountToUse()
    {
        return accountId;
    }

    @Override
    public final String getWebviewId()
    {
        return "updatephonenumberwebview";
    }

    @Override
    public final String getWebviewLayoutId()
    {
        return "updatephonenumberwebviewlayout";
    }

    @Override
    public final String getMetricsPrefix()
    {
        return "ActorUpdatePhoneNumberActivity_";
    }

    @Override
    public final String getAPIName()
    {
        return TAG;
    }

    @Override
    public final void setupWebViewClient()
    {
        Logger.info(TAG, "Setting up webview client for update phone number activity.");
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url)
            {
                Uri uri = Uri.parse(url);
                // Runs for every request, subresources included, and off the UI thread, so the
                // WebView is changed on the UI thread. A single http request strips both bridges,
                // and nothing here adds them back for this activity.
                if ("http".equals(uri.getScheme()))
                {
                    // Never expose the JS bridges to plain http pages
                    runOnUiThread(() ->
                    {
                        view.removeJavascriptInterface("MAPAndroidJSBridge");
                        view.removeJavascriptInterface("FidoAuthenticatorJSBridge");
                    });
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString)
            {
                // The FRC cookie is set up for every URL checked here, before the landing test, so
                // it is also set for ordinary navigations.
                setupFrcCookie(urlString);
                URI uri = UrlUtils.parseUri(urlString);
                // Returning true stops the WebView from loading the landing page. The flow then
                // waits on the token request instead of showing the page.
                if (isLandingUri(ActorUpdatePhoneNumberActivity.this, uri))
                {
                    fetchAccessToken(ActorUpdatePhoneNumberActivity.this, mRemoteCallback, accountId, actorId, mTracer);
                    return true;
                }
                // Any other URL loads normally in the WebView.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                Logger.debug(TAG, "Update phone number onPageStarted: " + url);
                URI uri = UrlUtils.parseUri(url);
                // The check runs when a page starts loading, so a cancel page ends the flow with
                // OPERATION_CANCELLED as soon as it is reached.
                if (UrlUtils.isCancelUri(uri))
                {
                    Logger.warn(TAG, "Customer cancelled the update phone number flow");
                    finishOnError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.CommonError.OPERATION_CANCELLED,
                            "Customer cancelled the update phone number flow", true));
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError)
            {
                // Failures of subresources such as images or scripts are ignored. Only main-frame
                // failures, or a missing request, abort the flow with NETWORK_ERROR.
                if (null == request || request.isForMainFrame())
                {
                    Logger.warn(TAG, "Got an error from the update phone number webview. Aborting...");
                    finishOnError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.CommonError.NETWORK_ERROR,
                            "Got an error from the update phone number webview. Aborting...", true));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // SslErrorPolicy decides, using the handler, whether this error ends the flow. If
                // it returns false, nothing is reported here.
                if (SslErrorPolicy.shouldReportError(view, handler, error))
                {
                    final String errorMsg =
                            String.format(Locale.ENGLISH,
                                    "SSL Failure in update phone number. SSL Error code %d.",
                                    error.getPrimaryError());
                    finishOnError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(MAPError.CommonError.NETWORK_ERROR, errorMsg, false));
                }
            }
        });
    }

    @Override
    public final void finishOnError(final Bundle data)
    {
        // The result is handed off the main thread to an ActorActivityRunnable built with this
        // activity, the bundle and the value 3.
        MAPThreadUtils.runOffMainThread(new ActorActivityRunnable(this, data, 3));
    }

    /**
     * Every path reports through onError, with either the given bundle or a default cancel error.
     * finish always follows, so the activity closes after one report.
     */
    private void reportResult(final Bundle data)
    {
        if (null != data)
        {
            mRemoteCallback.onError(data);
        }
        else
        {
            mRemoteCallback.onError(MAPErrorCallbackHelper.getErrorBundleForActorAPI(
                    MAPError.CommonError.OPERATION_CANCELLED,
                    "Operation cancelled by customer", true));
        }
        finish();
    }

    /**
     * True when the uri is the map landing page on the host of the return-to URL.
     */
    public static boolean isLandingUri(ActorUpdatePhoneNumberActivity activity, URI uri)
    {
        URI returnUri = UrlUtils.parseUri(activity.returnToUrl);
        return (uri != null && returnUri != null &&
                uri.getHost() != null &&
                uri.getHost().equals(returnUri.getHost()) &&
                "/ap/maplanding".equals(uri.getPath()));
    }

    /**
     * Requests the actor access-token type for the given account and actor. The outcome is
     * delivered to an UpdatePhoneNumberCallback built from the activity and the remote callback.
     */
    public static void fetchAccessToken(ActorUpdatePhoneNumberActivity activity, RemoteCallbackWrapper remoteCallback, String accountId, String actorId, TimingTracker timingTracker)
    {
        final UpdatePhoneNumberCallback tokenCallback =
                new UpdatePhoneNumberCallback(activity, remoteCallback);

        activity.tokenManager.getToken(null, accountId, actorId,
                "com.amazon.dcp.sso.token.oauth.amazon.actor.access_token",
                null, null, tokenCallback, timingTracker);
    }

    private void loadStartUrl()
    {
        final String url = loadUrl;
        // A null or empty start URL fails immediately with INVALID_RESPONSE. This error goes
        // straight to mRemoteCallback on the calling thread rather than through finishOnError.
        if (TextUtils.isEmpty(url))
        {
            final Bundle errorBundle = MAPErrorCallbackHelper.getErrorBundleForActorAPI(
                    MAPError.CommonError.INVALID_RESPONSE,
                    "Received an empty URL from Panda for the update phone number flow", true);

            mRemoteCallback.onError(errorBundle);
            finish();
        }
        else
        {
            mWebView.loadUrl(url);
        }
    }
}
