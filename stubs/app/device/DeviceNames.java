// Stand-in for React Native's AndroidInfoHelpers.getFriendlyDeviceName under the invented name the
// host uses.
package app.device;

import android.os.Build;

public final class DeviceNames {
    private DeviceNames() {
    }

    public static String friendlyName() {
        // The release and API level are always appended here; React Native returns the bare model
        // when it runs on Genymotion.
        return Build.MODEL + " - " + Build.VERSION.RELEASE + " - API " + Build.VERSION.SDK_INT;
    }
}
