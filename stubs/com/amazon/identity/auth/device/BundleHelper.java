// Stand-in for the identity SDK's bundle printer.
package com.amazon.identity.auth.device;

import android.os.Bundle;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(key).append('=').append(bundle.get(key));
        }
        return text.append('}').toString();
    }
}
