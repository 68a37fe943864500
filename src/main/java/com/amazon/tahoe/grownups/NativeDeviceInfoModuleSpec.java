/*
 * Registers a TurboModule named DeviceInfoModule that exports a constants map to JS and exposes
 * one reportFullyDrawn call. Subclasses provide the constants through getTypedExportedConstants,
 * which getConstants forwards.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.Map;

public abstract class NativeDeviceInfoModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "DeviceInfoModule";

    public NativeDeviceInfoModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Marked final so subclasses can supply constants only through getTypedExportedConstants;
     * React Native reads this map when it exposes the module to JS.
     */
    @Override
    public final Map<String, Object> getConstants() {
        return getTypedExportedConstants();
    }

    @Override
    public String getName() {
        return "DeviceInfoModule";
    }

    /**
     * A null or empty map here becomes the constants JS sees.
     */
    public abstract Map<String, Object> getTypedExportedConstants();

    @ReactMethod
    public abstract void reportFullyDrawn();
}
