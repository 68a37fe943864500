// Stand-in for the identity SDK's URL helpers. A cancel page is one whose query carries the
// OpenID cancel answer (openid.mode=cancel).
package com.amazon.identity.auth.device;

import java.net.URI;
import java.net.URISyntaxException;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static URI parseUri(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static boolean isCancelUri(URI uri) {
        if (uri == null || uri.getQuery() == null) {
            return false;
        }
        for (String pair : uri.getQuery().split("&")) {
            if (pair.equals("openid.mode=cancel")) {
                return true;
            }
        }
        return false;
    }
}
