// Stand-in for the identity SDK's error answer helper: answers the callback with the MAP error
// bundle. The stand-in keeps no older numeric codes, so the code and detail arguments go unused.
package com.amazon.identity.auth.device;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPError;
import com.amazon.identity.auth.device.api.MAPErrorCallbackHelper;

public final class ErrorCallbackHelper {
    private ErrorCallbackHelper() {
    }

    public static void callbackWithError(Callback callback, MAPError error, String message, int legacyCode,
            String detail) {
        callback.onError(MAPErrorCallbackHelper.getErrorBundle(error, message));
    }
}
