// Stand-in for the identity SDK's error-bundle builder: the error answer with the keys callers
// read (IdentityService.error).
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

public final class MAPErrorCallbackHelper {
    private MAPErrorCallbackHelper() {
    }

    public static Bundle getErrorBundle(MAPError error, String message) {
        return IdentityService.error(error, message);
    }

    /** The actor APIs' error answer; the stand-in keeps the same keys whatever the flag says. */
    public static Bundle getErrorBundleForActorAPI(MAPError error, String message, boolean flag) {
        return IdentityService.error(error, message);
    }
}
