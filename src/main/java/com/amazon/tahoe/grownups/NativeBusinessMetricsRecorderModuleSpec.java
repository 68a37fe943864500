/*
 * Registers a TurboModule named BusinessMetricsRecorderModule whose three calls record, flush and
 * resume metric handling. None of them takes a promise or returns a value, so JS fires them and
 * never sees success or failure. The concrete subclass decides what flushing and resuming do.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeBusinessMetricsRecorderModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Kept identical to the string in getName, since JS finds the module by it.
     */
    public static final String NAME = "BusinessMetricsRecorderModule";

    public NativeBusinessMetricsRecorderModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BusinessMetricsRecorderModule";
    }

    /**
     * Has no promise and returns void, so JS cannot learn whether the flush happened.
     */
    @ReactMethod
    public abstract void flush();

    @ReactMethod
    public abstract void recordMetric(String eventName, String category, ReadableMap readableMap);

    @ReactMethod
    public abstract void resumeService();
}
