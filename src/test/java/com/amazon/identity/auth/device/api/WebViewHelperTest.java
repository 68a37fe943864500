/*
 * Checks when the helper attaches its JavaScript bridges to a WebView, using Robolectric shadows
 * to change the device conditions each enable call depends on. Setup gives every test a secure
 * lock screen and an installed WebView package. Each test first expects success on that baseline,
 * then changes one condition and expects false with the bridge absent. hasBridge reads the
 * interfaces registered on the WebView's shadow, so a bridge counts only if it was added under
 * that exact name.
 */
package com.amazon.identity.auth.device.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.UserManager;
import android.webkit.WebView;

import com.amazon.identity.KeptCallback;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {
    private Activity activity;

    @Before
    public void deviceWithAWebViewAndALockScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A non-null package makes a WebView provider appear installed; the profile picker test
        // clears it to reach its last failing case.
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        // Every test starts with a lock screen set up, the condition the authenticator test later
        // turns off.
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
    }

    private static boolean hasBridge(WebView webView, String name) {
        return shadowOf(webView).getJavascriptInterface(name) != null;
    }

    @Test
    public void authenticatorBridgesNeedAnAuthenticatorCapableDevice() {
        WebView webView = new WebView(activity);
        assertTrue(WebViewHelper.enableAmazonAuthenticatorForWebView(webView, null));
        assertTrue(hasBridge(webView, "FidoAuthenticatorJSBridge"));
        assertTrue(hasBridge(webView, "MAPAndroidJSBridge"));

        // A fresh WebView follows, so the bridges added by the first call cannot satisfy the
        // negative checks.
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(false);
        webView = new WebView(activity);
        assertFalse(WebViewHelper.enableAmazonAuthenticatorForWebView(webView, null));
        assertFalse(hasBridge(webView, "FidoAuthenticatorJSBridge"));
    }

    @Test
    public void passkeyBridgesUnlessPasskeysAreRestricted() {
        WebView webView = new WebView(activity);
        assertTrue(WebViewHelper.enablePasskeyForWebView(webView, activity, new Bundle()));
        assertTrue(hasBridge(webView, "IDENTITY_MOBILE_PASSKEY"));
        assertTrue(hasBridge(webView, "IDENTITY_MOBILE"));

        // Only the credentials-configuration restriction for the current user is set; everything
        // else stays as in the baseline.
        shadowOf(activity.getSystemService(UserManager.class))
                .setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_CONFIG_CREDENTIALS, true);
        webView = new WebView(activity);
        assertFalse(WebViewHelper.enablePasskeyForWebView(webView, activity, new Bundle()));
        assertFalse(hasBridge(webView, "IDENTITY_MOBILE_PASSKEY"));
    }

    @Test
    public void profilePickerBridgesNeedTheUrlAndTheActorMapping() {
        Bundle options = new Bundle();
        options.putString("profile_picker_url", "https://signin.test/picker");
        RemoteCallbackWrapper callback = new RemoteCallbackWrapper(new KeptCallback());
        WebView webView = new WebView(activity);
        // The same WebView takes both failing calls (a URL without actor_mapping, then null
        // options) and the later success, so the failures must leave no bridge behind.
        assertFalse(WebViewHelper.enableProfilePickerForWebView(webView, options, activity, callback, null));
        assertFalse(WebViewHelper.enableProfilePickerForWebView(webView, null, activity, callback, null));
        assertNull(shadowOf(webView).getJavascriptInterface("AndroidJavaScriptBridge"));

        options.putString("actor_mapping", "{}");
        assertTrue(WebViewHelper.enableProfilePickerForWebView(webView, options, activity, callback, null));
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidJavaScriptBridge"));
        assertTrue(hasBridge(webView, "IDENTITY_MOBILE"));

        // With no WebView package, enabling fails even though the options are now complete.
        ShadowWebView.setCurrentWebViewPackage(null);
        assertFalse(WebViewHelper.enableProfilePickerForWebView(new WebView(activity), options, activity, callback, null));
    }
}
