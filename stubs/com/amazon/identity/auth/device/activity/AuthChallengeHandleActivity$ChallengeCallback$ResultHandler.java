// Stand-in for the identity SDK's challenge result handler, under the binary name the code uses:
// it hands the challenge result to the activity waiting for it.
package com.amazon.identity.auth.device.activity;

import android.os.Bundle;

public final class AuthChallengeHandleActivity$ChallengeCallback$ResultHandler {
    public final AuthChallengeHandleActivity activity;

    public AuthChallengeHandleActivity$ChallengeCallback$ResultHandler(AuthChallengeHandleActivity activity) {
        this.activity = activity;
    }

    public static void handleResult(AuthChallengeHandleActivity$ChallengeCallback$ResultHandler handler, Bundle result) {
        AuthChallengeHandleActivity.finishWithBundle(handler.activity, result);
    }
}
