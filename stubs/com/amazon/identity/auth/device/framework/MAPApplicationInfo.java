// Stand-in for the identity SDK's MAP information of an installed package, as its MAP info
// provider answers it. A provider that doesn't answer gives no device type.
package com.amazon.identity.auth.device.framework;

public final class MAPApplicationInfo {
    private final String deviceType;
    private final String mapVersion;

    public MAPApplicationInfo(String deviceType, String mapVersion) {
        this.deviceType = deviceType;
        this.mapVersion = mapVersion;
    }

    public String getDeviceType() throws RemoteMAPException {
        if (deviceType == null) {
            throw new RemoteMAPException("The MAP info provider gave no device type");
        }
        return deviceType;
    }

    public String getMapVersion() {
        return mapVersion;
    }
}
