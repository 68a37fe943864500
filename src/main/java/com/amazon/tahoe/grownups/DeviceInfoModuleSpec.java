/*
 * Abstract React Native bridge module whose exported constants come from the subclass:
 * getConstants simply forwards to getTypedExportedConstants. reportFullyDrawn is the other
 * declared call.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.Map;

public abstract class DeviceInfoModuleSpec extends ReactContextBaseJavaModule {
    public DeviceInfoModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        return getTypedExportedConstants();
    }

    public abstract Map<String, Object> getTypedExportedConstants();

    public abstract void reportFullyDrawn();
}
