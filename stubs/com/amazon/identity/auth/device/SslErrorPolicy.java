// Stand-in for the identity SDK's SSL error policy: sign-in pages never proceed past an SSL error.
package com.amazon.identity.auth.device;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public final class SslErrorPolicy {
    private SslErrorPolicy() {
    }

    /** Cancels the load and asks the caller to report the error. */
    public static boolean shouldReportError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        return true;
    }

    /** True when the caller is to apply the WebView's default handling (which cancels). */
    public static boolean requiresDefaultHandling(WebView view, SslErrorHandler handler, SslError error) {
        return true;
    }
}
