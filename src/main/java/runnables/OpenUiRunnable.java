/*
 * A Runnable that dispatches on a fixed opcode and an untyped target; run does nothing for any
 * opcode other than 29.
 */
package runnables;

import com.amazon.identity.auth.device.activity.ActorUpdatePhoneNumberActivity;

/**
 * Runs an action chosen by opcode on its target. Opcode 29 starts loading the update phone number
 * page.
 */
public final class OpenUiRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public OpenUiRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 29:
                // For opcode 29 the target must be an ActorUpdatePhoneNumberActivity, or the cast
                // throws ClassCastException.
                ActorUpdatePhoneNumberActivity.startLoading((ActorUpdatePhoneNumberActivity) this.target);
                return;
        }
    }
}
