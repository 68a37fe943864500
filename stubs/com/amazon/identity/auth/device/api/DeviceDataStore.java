// Stand-in for the identity SDK's DeviceDataStore: values about this device; here its serial
// number, made once per install. State: IdentityService.
package com.amazon.identity.auth.device.api;

import android.content.Context;

public class DeviceDataStore {
    private final IdentityService service;

    private DeviceDataStore(IdentityService service) {
        this.service = service;
    }

    public static DeviceDataStore getInstance(Context context) {
        return new DeviceDataStore(IdentityService.of(context));
    }

    /** The value under this key, or null when the store has none. */
    public String getValue(String key) {
        return "Device Serial Number".equals(key) ? service.serialNumber() : null;
    }
}
