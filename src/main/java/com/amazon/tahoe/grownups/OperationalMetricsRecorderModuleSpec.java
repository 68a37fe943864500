/*
 * Declares the record, flush and resume metric calls for a module outside the TurboModule path. No
 * method takes a promise, so callers get no outcome back. Overrides need @ReactMethod before JS
 * can call them.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class OperationalMetricsRecorderModuleSpec extends ReactContextBaseJavaModule {
    public OperationalMetricsRecorderModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void flush();

    public abstract void recordMetric(String eventName, String category, ReadableMap readableMap);

    public abstract void resumeService();
}
