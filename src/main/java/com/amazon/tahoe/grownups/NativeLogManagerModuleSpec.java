/*
 * Registers a TurboModule named LogManagerModule with four level-specific log calls, each taking a
 * tag and a message. None takes a promise or returns a value, so JS logs without waiting and gets
 * no error back.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeLogManagerModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Duplicates the getName literal; JS resolves the module by it, so both change together.
     */
    public static final String NAME = "LogManagerModule";

    public NativeLogManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LogManagerModule";
    }

    /**
     * All four levels share this (tag, message) shape, so they differ only in which method is
     * called.
     */
    @ReactMethod
    public abstract void debug(String tag, String message);

    @ReactMethod
    public abstract void error(String tag, String message);

    @ReactMethod
    public abstract void info(String tag, String message);

    @ReactMethod
    public abstract void warn(String tag, String message);
}
