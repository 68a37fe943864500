/*
 * Runs one of two deferred actions on a ProfilePickerUIActivity. Mode 0 closes the activity, and
 * any other mode starts the access-token request.
 */
package com.amazon.identity.auth.device.api;

public final class ProfilePickerRunnable implements Runnable
{
    public final int mode;
    public final ProfilePickerUIActivity activity;

    public ProfilePickerRunnable(final ProfilePickerUIActivity activity, final int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every value other than 0, not just 1, falls through to the token request.
        switch (this.mode){
            case 0:
                ProfilePickerUIActivity.closeActivity(this.activity);
                return;
            default:
                ProfilePickerUIActivity.requestAccessToken(this.activity);
                return;
        }
    }
}
