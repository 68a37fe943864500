/*
 * Abstract React Native bridge module with one call, record. JavaScript passes a message, a stack
 * trace as a string and a metadata map, and gets no Promise back.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class CrashManagerModuleSpec extends ReactContextBaseJavaModule {
    public CrashManagerModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void record(String message, String stackTrace, ReadableMap crashSpecificMetadata);
}
