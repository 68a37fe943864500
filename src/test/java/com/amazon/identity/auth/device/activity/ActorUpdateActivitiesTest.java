/*
 * Runs the actor update-pin and update-phone-number web flows the way a caller starts them, then
 * drives each page's WebViewClient by hand. The start intent carries the load URL, account, return
 * URL, actor id, a remote callback and cookies as extras. A flow ends in one of two ways.
 * assertActorTokenReturned compares the result with an actor access token fetched fresh from
 * TokenManager for actor1. assertError checks the error code and message. Each start replaces the
 * callback field, so assertions always read the answer of the most recently started activity.
 */
package com.amazon.identity.auth.device.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.amazon.identity.KeptCallback;
import com.amazon.identity.SignIn;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;
import com.amazon.identity.auth.device.token.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ActorUpdateActivitiesTest {
    /**
     * Token type used to ask TokenManager for the actor's access token. The flows are checked to
     * return that same token under actor_access_token.
     */
    private static final String ACTOR_TOKEN = "com.amazon.dcp.sso.token.oauth.amazon.actor.access_token";
    private final Application app = RuntimeEnvironment.getApplication();
    private String account;
    /**
     * Set by start, so it belongs to the activity started last.
     */
    private KeptCallback callback;

    @Before
    public void signIn() {
        account = SignIn.account(app);
    }

    /** Started as the sign-in SDK starts it: an intent with the flow's extras. */
    private <T extends MAPWebviewActivityTemplate> T start(Class<T> type, String loadUrl, String accountId) {
        callback = new KeptCallback();
        Bundle cookies = new Bundle();
        // The cookies are a string array under the all-cookie-keys key, in their own bundle passed
        // as actor_cookies_for_request.
        cookies.putStringArray("com.amazon.identity.auth.device.api.cookiekeys.all", new String[] {"session-id=1"});
        Intent intent = new Intent(app, type)
                .putExtra("load_url", loadUrl)
                .putExtra("account_id", accountId)
                .putExtra("return_to_url", "https://return.test/ap/return")
                .putExtra("actor_id", "actor1")
                .putExtra("callback", new RemoteCallbackWrapper(callback))
                .putExtra("actor_cookies_for_request", cookies);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebViewClient client(MAPWebviewActivityTemplate activity) {
        return shadowOf(activity.mWebView).getWebViewClient();
    }

    /**
     * Fetches the actor token for the signed-in account and actor1 with the remaining arguments
     * null, waiting on its callback, so the value can be compared with what the flow returned.
     */
    private String actorToken() throws InterruptedException {
        KeptCallback token = new KeptCallback();
        TokenManager.getInstance(app).getToken(null, account, "actor1", ACTOR_TOKEN, null, null, token, null);
        return token.await().success.getString("value_key");
    }

    private void assertActorTokenReturned(Activity activity) throws InterruptedException {
        callback.await();
        assertEquals(1, callback.success.getInt("result_code"));
        assertEquals(actorToken(), callback.success.getString("actor_access_token"));
        // The success answer must arrive off the main thread. KeptCallback records the name of the
        // thread that called it.
        assertFalse(callback.thread.equals("main"));
        // Finishing can happen after the callback fires, so it is polled.
        assertTrue(KeptCallback.until(activity::isFinishing));
    }

    private void assertError(Activity activity, int code, String message) throws InterruptedException {
        callback.await();
        assertEquals(code, callback.errorCode());
        assertEquals(message, callback.errorMessage());
        assertTrue(KeptCallback.until(activity::isFinishing));
    }

    @Test
    public void updatePinLoadsThePageAndTheLandingPageReturnsTheActorToken() throws Exception {
        ActorUpdatePinActivity activity = start(ActorUpdatePinActivity.class, "https://signin.test/pin", account);
        ShadowWebView webView = shadowOf(activity.mWebView);
        assertEquals("https://signin.test/pin", webView.getLastLoadedUrl());
        assertNotNull(webView.getJavascriptInterface("MAPAndroidJSBridge"));

        // Neither the landing path on the load host nor another path on the return host is
        // intercepted, and nothing is answered yet. Only /ap/maplanding on the return URL's host
        // ends the flow.
        assertFalse(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://signin.test/ap/maplanding"));
        assertFalse(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://return.test/ap/next"));
        assertNull(callback.success);
        assertTrue(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://return.test/ap/maplanding"));
        assertActorTokenReturned(activity);
    }

    @Test
    public void updatePinEndsOnTheNotFoundPageOfAnyHost() throws Exception {
        ActorUpdatePinActivity activity = start(ActorUpdatePinActivity.class, "https://signin.test/pin", account);
        // For update-pin, a path ending in /404 on any host also ends the flow with the token.
        assertTrue(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://other.test/a/c/404"));
        assertActorTokenReturned(activity);
    }

    @Test
    public void aPlainHttpRequestRemovesTheBridges() throws Exception {
        ActorUpdatePinActivity activity = start(ActorUpdatePinActivity.class, "https://signin.test/pin", account);
        activity.mWebView.addJavascriptInterface(new Object(), "FidoAuthenticatorJSBridge");
        // An https request leaves the bridges in place.
        client(activity).shouldInterceptRequest(activity.mWebView, "https://signin.test/style.css");
        assertNotNull(shadowOf(activity.mWebView).getJavascriptInterface("MAPAndroidJSBridge"));

        // The WebView asks from its own thread; the bridges go on the UI thread.
        Thread request = new Thread(() -> client(activity).shouldInterceptRequest(activity.mWebView,
                "http://signin.test/image.png"));
        request.start();
        request.join();
        // The removal requested from the request thread runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity.mWebView).getJavascriptInterface("MAPAndroidJSBridge"));
        // The bridge added by this test is removed as well as the activity's own MAP bridge.
        assertNull(shadowOf(activity.mWebView).getJavascriptInterface("FidoAuthenticatorJSBridge"));
    }

    @Test
    public void updatePinErrorsEndTheFlowWithAnErrorBundle() throws Exception {
        // An empty load URL fails during start with code 6, and nothing is loaded.
        ActorUpdatePinActivity activity = start(ActorUpdatePinActivity.class, "", account);
        assertError(activity, 6, "Received an empty URL from Panda for the update pin flow");
        assertNull(shadowOf(activity.mWebView).getLastLoadedUrl());

        activity = start(ActorUpdatePinActivity.class, "https://signin.test/pin", account);
        // A page start whose URL carries openid.mode=cancel counts as the customer cancelling,
        // code 1.
        client(activity).onPageStarted(activity.mWebView, "https://signin.test/ap/signin?openid.mode=cancel", null);
        assertError(activity, 1, "Customer cancelled the update pin flow");

        activity = start(ActorUpdatePinActivity.class, "https://signin.test/pin", account);
        // Any received error aborts with code 5, even with a null request and null error.
        client(activity).onReceivedError(activity.mWebView, null, null);
        assertError(activity, 5, "Got an error from the update pin webview. Aborting...");

        activity = start(ActorUpdatePinActivity.class, "https://signin.test/pin", account);
        // An SSL error also ends with code 5, and its message includes the SslError's primary
        // error. SSL_UNTRUSTED is 3, hence the message below.
        client(activity).onReceivedSslError(activity.mWebView, new SslErrorHandler(),
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://signin.test/pin"));
        assertError(activity, 5, "SSL Failure in update pin. SSL Error code 3.");

        // With an account other than the signed-in one, the landing page is still intercepted, but
        // no actor token can be obtained, so the flow ends with code 101.
        activity = start(ActorUpdatePinActivity.class, "https://signin.test/pin", "amzn1.account.other");
        assertTrue(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://return.test/ap/maplanding"));
        assertError(activity, 101, "Cannot get actor access token before completing update pin flow");
    }

    @Test
    public void updatePhoneNumberLoadsThePageAndOnlyTheLandingPageEndsIt() throws Exception {
        ActorUpdatePhoneNumberActivity activity =
                start(ActorUpdatePhoneNumberActivity.class, "https://signin.test/phone", account);
        assertEquals("https://signin.test/phone", shadowOf(activity.mWebView).getLastLoadedUrl());
        assertNotNull(shadowOf(activity.mWebView).getJavascriptInterface("MAPAndroidJSBridge"));

        // Unlike update-pin, the /404 page does not end the phone-number flow.
        assertFalse(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://other.test/a/c/404"));
        assertTrue(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://return.test/ap/maplanding"));
        assertActorTokenReturned(activity);
    }

    @Test
    public void updatePhoneNumberErrorsEndTheFlowWithAnErrorBundle() throws Exception {
        ActorUpdatePhoneNumberActivity activity =
                start(ActorUpdatePhoneNumberActivity.class, "https://signin.test/phone", account);
        // The same cancel URL rule applies here, with the message naming the phone-number flow.
        client(activity).onPageStarted(activity.mWebView, "https://signin.test/ap/signin?openid.mode=cancel", null);
        assertError(activity, 1, "Customer cancelled the update phone number flow");

        activity = start(ActorUpdatePhoneNumberActivity.class, "https://signin.test/phone", "amzn1.account.other");
        assertTrue(client(activity).shouldOverrideUrlLoading(activity.mWebView, "https://return.test/ap/maplanding"));
        assertError(activity, 101, "Cannot get actor access token before completing update phone number flow");
    }
}
