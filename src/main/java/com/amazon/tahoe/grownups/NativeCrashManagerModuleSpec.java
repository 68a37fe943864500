/*
 * Registers a TurboModule named CrashManagerModule with a single record call that takes a name, a
 * message and a map. The call returns nothing and takes no promise, so JS cannot observe whether
 * recording succeeded.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeCrashManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "CrashManagerModule";

    public NativeCrashManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CrashManagerModule";
    }

    /**
     * The map arrives as a ReadableMap, readable only while the call is handled.
     */
    @ReactMethod
    public abstract void record(String name, String message, ReadableMap readableMap);
}
