// Stand-in for the identity SDK's common URL helper.
package com.amazon.identity.mobi.common.utils;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlCommonUtils {
    private UrlCommonUtils() {
    }

    /** The URL, or null when the text is not one. */
    public static URL createUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
