/*
 * Adds named JavaScript interfaces to a WebView for three features: FIDO authenticator, passkeys
 * and the profile picker. Each method first checks device and WebView support, then calls
 * WebViewCompat.configureWebView and adds the bridge objects that page scripts call by name. A
 * method returns true only when its bridges were added; false means nothing was configured or
 * added. The passkey and profile picker paths both also expose an IdentityJsBridge under the
 * IDENTITY_MOBILE name.
 */
package com.amazon.identity.auth.device.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.amazon.identity.auth.device.DeviceCapabilities;
import com.amazon.identity.auth.device.FidoJsBridge;
import com.amazon.identity.auth.device.IdentityJsBridge;
import com.amazon.identity.auth.device.JsBridge;
import com.amazon.identity.auth.device.Logger;
import com.amazon.identity.auth.device.PasskeyJsBridge;
import com.amazon.identity.auth.device.PasskeySupport;
import com.amazon.identity.auth.device.ProfilePickerJsBridge;
import com.amazon.identity.auth.device.WebViewCompat;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

public final class WebViewHelper
{
    public static final String PASSKEY_OPTION_BUNDLE_KEY_ALLOWED_PATHS = "com.amazon.identity.passkey.allowed.paths";
    public static final String PASSKEY_OPTION_BUNDLE_KEY_ALLOWED_SUBDOMAIN = "com.amazon.identity.passkey.allowed.subdomains";

    private WebViewHelper(){
    }

    /**
     * Needs both authenticator support on the device and WebView feature support. On success, page
     * scripts can reach FidoAuthenticatorJSBridge and MAPAndroidJSBridge.
     */
    public static boolean enableAmazonAuthenticatorForWebView(final WebView webView, final Bundle option) {
        if (DeviceCapabilities.isAuthenticatorSupported(webView.getContext()) && WebViewCompat.isSupported()) {
            WebViewCompat.configureWebView(webView);
            webView.addJavascriptInterface(new FidoJsBridge(webView), "FidoAuthenticatorJSBridge");
            webView.addJavascriptInterface(new JsBridge(webView, null, null), "MAPAndroidJSBridge");
            return true;
        }
        return false;
    }

    public static boolean enablePasskeyForWebView(final WebView webView, final Activity activity, final Bundle options) {
        // Passkeys are blocked only when the device is restricted and that restriction is
        // enforced. For example, a restricted device whose restriction is not enforced still goes
        // on to the passkey support and availability checks.
        if (!DeviceCapabilities.isPasskeyRestricted(activity) || !DeviceCapabilities.isRestrictionEnforced(activity)) {
            if (DeviceCapabilities.isPasskeySupported() && WebViewCompat.isSupported()
                    && PasskeySupport.isAvailable(webView.getContext())) {
                WebViewCompat.configureWebView(webView);
                webView.addJavascriptInterface(new PasskeyJsBridge(webView, activity, options), "IDENTITY_MOBILE_PASSKEY");
                webView.addJavascriptInterface(new IdentityJsBridge(webView), "IDENTITY_MOBILE");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false, after logging why, when the options are null or the picker URL or actor
     * mapping is missing or empty. ProfilePickerUIActivity passes its launch extras here and
     * treats false as fatal.
     */
    public static boolean enableProfilePickerForWebView(final WebView webView, final Bundle options, final Activity activity, final RemoteCallbackWrapper onProfilePickerSuccessCallbackWrapper, final Runnable onClose){
        if (WebViewCompat.isSupported())
        {
            if (options == null)
            {
                Logger.error("ProfilePickerUtils", "Bundle is null");
            } else {

                final String profilePickerUrl = options.getString("profile_picker_url");
                final String actorMapping = options.getString("actor_mapping");
                if (TextUtils.isEmpty(profilePickerUrl) || TextUtils.isEmpty(actorMapping)) {
                    Logger.error("ProfilePickerUtils",
                            "Cannot inject bridge: KEY_PROFILE_PICKER_URL or KEY_ACTOR_MAPPING is missing");
                } else {

                    // Configuration happens only after validation, so a rejected call leaves the
                    // WebView unchanged.
                    WebViewCompat.configureWebView(webView);

                    // The bridge gets the options, host activity, success callback and onClose
                    // runnable, and page scripts reach it as AndroidJavaScriptBridge.
                    webView.addJavascriptInterface(new ProfilePickerJsBridge(webView,
                            options, activity, onProfilePickerSuccessCallbackWrapper, onClose), "AndroidJavaScriptBridge");

                    webView.addJavascriptInterface(new IdentityJsBridge(webView), "IDENTITY_MOBILE");

                    return true;
                }
            }
        }

        return false;
    }

}
