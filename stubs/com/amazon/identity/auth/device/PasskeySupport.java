// Stand-in for the identity SDK's passkey availability check: passkeys need a secure lock screen.
package com.amazon.identity.auth.device;

import android.app.KeyguardManager;
import android.content.Context;

public final class PasskeySupport {
    private PasskeySupport() {
    }

    public static boolean isAvailable(Context context) {
        return context.getSystemService(KeyguardManager.class).isDeviceSecure();
    }
}
