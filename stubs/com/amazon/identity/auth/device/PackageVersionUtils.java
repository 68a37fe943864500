// Stand-in for the identity SDK's package version lookup, from the package manager.
package com.amazon.identity.auth.device;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageVersionUtils {
    private PackageVersionUtils() {
    }

    /** The package's version code, or null when it isn't installed. */
    public static Long getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
