// Stand-in for the identity SDK's lookup of installed packages' MAP information: a package is
// MAP-integrated when its application meta-data names its device type (MAPDeviceType, through
// the package manager); the MAP version is this SDK's own. Null for a package without it.
package com.amazon.identity.auth.device.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MAPApplicationInformationQueryer {
    static final String DEVICE_TYPE = "MAPDeviceType";
    static final String MAP_VERSION = "1.0";

    private final PackageManager packageManager;

    private MAPApplicationInformationQueryer(Context context) {
        packageManager = context.getPackageManager();
    }

    public static MAPApplicationInformationQueryer getInstance(Context context) {
        return new MAPApplicationInformationQueryer(context);
    }

    public MAPApplicationInfo getAppInfo(String packageName) {
        Bundle metaData;
        try {
            metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (metaData == null || !metaData.containsKey(DEVICE_TYPE)) {
            return null;
        }
        return new MAPApplicationInfo(metaData.getString(DEVICE_TYPE), MAP_VERSION);
    }
}
