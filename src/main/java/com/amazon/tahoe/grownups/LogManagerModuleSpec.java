/*
 * Fixes four log calls, one per level, each taking a tag and a message and returning nothing.
 * Callers therefore get no confirmation back. None of these methods carries @ReactMethod here, so
 * JS reaches them only through overrides that carry it.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public abstract class LogManagerModuleSpec extends ReactContextBaseJavaModule {
    public LogManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void debug(String tag, String message);

    public abstract void error(String tag, String message);

    public abstract void info(String tag, String message);

    public abstract void warn(String tag, String message);
}
