// Stand-in for the identity SDK's device capability checks, answered from the platform: the
// maker's own devices are told by their manufacturer; authenticators and passkeys need a secure
// lock screen; a user restriction on credentials restricts passkeys.
package com.amazon.identity.auth.device;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public final class DeviceCapabilities {
    private DeviceCapabilities() {
    }

    public static boolean isAuthenticatorSupported(Context context) {
        return context.getSystemService(KeyguardManager.class).isDeviceSecure();
    }

    public static boolean isPasskeySupported() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isPasskeyRestricted(Activity activity) {
        return activity.getSystemService(UserManager.class).getUserRestrictions()
                .containsKey(UserManager.DISALLOW_CONFIG_CREDENTIALS);
    }

    public static boolean isRestrictionEnforced(Activity activity) {
        return activity.getSystemService(UserManager.class)
                .hasUserRestriction(UserManager.DISALLOW_CONFIG_CREDENTIALS);
    }

    public static boolean isThirdPartyDevice(Context context) {
        return !"Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The actor manager service is part of the maker's own devices. */
    public static boolean supportsActorManager(AppContextSource source) {
        return !isThirdPartyDevice(source);
    }
}
