/*
 * Starts ProfilePickerUIActivity with the picker URL, an actor mapping JSON, the account id and a
 * remote callback as intent extras, after registering a current WebView package with Robolectric.
 * A valid start must load the URL with the account's access token as the x-amz-access-token header
 * and register two JavaScript bridges. A missing mapping or account ends the activity with error
 * code 4 before anything loads. An SSL error increments a counter named after the URL's host and
 * path, and the back key ends the flow with code 1.
 */
package com.amazon.identity.auth.device.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.amazon.identity.KeptCallback;
import com.amazon.identity.SignIn;
import com.amazon.identity.auth.device.CounterRecorder;
import com.amazon.identity.auth.device.MAPClientLib.ResourceIds;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProfilePickerUIActivityTest {
    private static final String URL = "https://signin.test/picker";
    private final Application app = RuntimeEnvironment.getApplication();
    private String account;
    /**
     * Replaced by each start, together with the activity it belongs to.
     */
    private KeptCallback callback;

    @Before
    public void signInWithAWebView() {
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        account = SignIn.account(app);
    }

    /** Started as the sign-in SDK starts it: an intent with the picker's extras. */
    private ProfilePickerUIActivity start(String accountId, String actorMapping) {
        callback = new KeptCallback();
        Intent intent = new Intent(app, ProfilePickerUIActivity.class)
                .putExtra("profile_picker_url", URL)
                .putExtra("actor_mapping", actorMapping)
                .putExtra("com.amazon.dcp.sso.property.account.acctId", accountId)
                .putExtra("profile_picker_callback", new RemoteCallbackWrapper(callback));
        return Robolectric.buildActivity(ProfilePickerUIActivity.class, intent).setup().get();
    }

    /**
     * The picker's web view is looked up by its resource id rather than held in a field.
     */
    private static WebView webView(ProfilePickerUIActivity activity) {
        return activity.findViewById(ResourceIds.id.profilepickerwebview);
    }

    @Test
    public void loadsThePickerWithTheAccessTokenAndBothBridges() throws Exception {
        ProfilePickerUIActivity activity = start(account, "{\"actor1\":\"Ann\"}");
        WebView webView = webView(activity);

        // Loading happens asynchronously and the header already contains the token, so the test
        // polls until a URL has been loaded.
        assertTrue(KeptCallback.until(() -> shadowOf(webView).getLastLoadedUrl() != null));
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The token is fetched again for the same account and type, and the header must hold that
        // same value.
        String token = new TokenManagement(app)
                .getToken(account, "com.amazon.dcp.sso.token.oauth.amazon.access_token", null, null).get()
                .getString("value_key");
        assertEquals(Collections.singletonMap("x-amz-access-token", token),
                shadowOf(webView).getLastAdditionalHttpHeaders());
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidJavaScriptBridge"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("IDENTITY_MOBILE"));
        assertNull(callback.error);
        assertFalse(activity.isFinishing());

        // Opcode 0 finishes the picker without answering the callback with either success or
        // error.
        new ProfilePickerRunnable(activity, 0).run();
        assertTrue(activity.isFinishing());
        assertNull(callback.success);
        assertNull(callback.error);
    }

    @Test
    public void missingActorMappingOrAccountEndsWithBadRequest() {
        // A null actor mapping fails while the bridge is set up, with code 4, and the URL is never
        // loaded.
        ProfilePickerUIActivity activity = start(account, null);
        assertEquals(4, callback.errorCode());
        assertEquals("Error occurred while enabling Profile Picker JS bridge for MAP WebView", callback.errorMessage());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());

        // An empty account id also fails with code 4, but with its own message.
        activity = start("", "{}");
        assertEquals(4, callback.errorCode());
        assertEquals("directedId is missing", callback.errorMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyCancelsAndSslErrorsAreCounted() {
        ProfilePickerUIActivity activity = start(account, "{}");
        // The counter name is a prefix joined to the failing URL's host and path, without the
        // scheme. The count is read first so that counts from earlier tests do not matter.
        int before = CounterRecorder.getCount("MAPWebViewSSLError:signin.test/picker");
        shadowOf(webView(activity)).getWebViewClient().onReceivedSslError(webView(activity), new SslErrorHandler(),
                new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, URL));
        assertEquals(before + 1, CounterRecorder.getCount("MAPWebViewSSLError:signin.test/picker"));

        // The back key returns false, cancels with code 1 and finishes the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, callback.errorCode());
        assertEquals("The user closed the activity before profile selection completed", callback.errorMessage());
        assertTrue(activity.isFinishing());
    }
}
