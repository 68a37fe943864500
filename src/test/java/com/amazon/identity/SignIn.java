/*
 * Signs an account in through the account manager's web-view option, using a freshly set-up
 * Activity as the host page, and returns the account the manager reports afterwards.
 */
package com.amazon.identity;

import android.app.Activity;
import android.content.Context;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.SigninOption;

import org.robolectric.Robolectric;

/** Registers an account with the sign-in stand-in, as a user signing in would. */
public final class SignIn {
    private SignIn() {
    }

    public static String account(Context context) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback and options are null, so the result is read back from the manager rather
        // than awaited.
        new MAPAccountManager(context).registerAccountWithUI(page, SigninOption.WebviewSignin, null, null);
        return new MAPAccountManager(context).getAccount();
    }
}
