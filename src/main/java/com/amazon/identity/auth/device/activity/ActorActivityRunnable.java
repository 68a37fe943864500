/*
 * Stores a target, a Bundle and an integer opcode, and run() uses the opcode to choose which
 * static handler gets both. Opcode 0 passes a challenge result to its result handler, and opcodes
 * 1 to 5 each finish one actor activity with the Bundle.
 */
package com.amazon.identity.auth.device.activity;

import android.os.Bundle;

public final class ActorActivityRunnable implements Runnable {

    public final Bundle extras;
    public final int opcode;
    public final Object target;

    public ActorActivityRunnable(Object target, Bundle extras, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The target is cast to the class tied to the opcode, so a mismatched pair throws
        // ClassCastException only when run() executes, not at construction.
        switch (this.opcode) {
            case 0:
                AuthChallengeHandleActivity$ChallengeCallback$ResultHandler.handleResult((AuthChallengeHandleActivity$ChallengeCallback$ResultHandler) this.target, this.extras);
                return;
            case 1:
                ActorEnrollActivity.finishWithBundle((ActorEnrollActivity) this.target, this.extras);
                return;
            case 2:
                ActorSignUpAndEnrollActivity.finishWithBundle((ActorSignUpAndEnrollActivity) this.target, this.extras);
                return;
            case 3:
                ActorUpdatePhoneNumberActivity.finishWithBundle((ActorUpdatePhoneNumberActivity) this.target, this.extras);
                return;
            case 4:
                ActorUpdatePinActivity.finishWithBundle((ActorUpdatePinActivity) this.target, this.extras);
                return;
            case 5:
                ActorUpdatePinPreferenceActivity.finishWithBundle((ActorUpdatePinPreferenceActivity) this.target, this.extras);
                return;
            // Any opcode outside 0 to 5, such as 6 or -1, reaches this branch and treats the
            // target as an AuthChallengeHandleActivity.
            default:
                AuthChallengeHandleActivity.finishWithBundle((AuthChallengeHandleActivity) this.target, this.extras);
                return;
        }
    }
}
