// Stand-in for the metrics client's device settings: the device type and marketplace its events
// carry, and the token source for uploads.
package com.amazon.minerva.client.thirdparty.utils;

import android.os.Build;

import com.amazon.minerva.client.thirdparty.api.Predefined;
import com.amazon.minerva.client.thirdparty.transport.OAuthProvider;

public final class CustomDeviceUtil {
    public static final CustomDeviceUtil INSTANCE = new CustomDeviceUtil();
    private String deviceType;
    public String marketplaceId;
    public OAuthProvider oAuthProvider;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /** The value of a predefined field, or null where the device has none. */
    public String valueOf(Predefined field) {
        switch (field) {
            case DEVICE_TYPE:
                return deviceType;
            case MARKETPLACE_ID:
                return marketplaceId;
            case SOFTWARE_VERSION:
                return Build.VERSION.RELEASE;
            case PLATFORM:
                return "Android";
            case BUILD_TYPE:
                return Build.TYPE;
            case MODEL:
                return Build.MODEL;
            case HARDWARE:
                return Build.HARDWARE;
            default:
                return null;
        }
    }
}
