/*
 * Registers a TurboModule named OperationalMetricsRecorderModule with the same three calls,
 * record, flush and resume, as the business metrics spec, but under its own module name. None
 * takes a promise, so JS cannot learn whether a call succeeded.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeOperationalMetricsRecorderModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Matches the getName literal; JS finds the module by this name.
     */
    public static final String NAME = "OperationalMetricsRecorderModule";

    public NativeOperationalMetricsRecorderModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "OperationalMetricsRecorderModule";
    }

    /**
     * Returns void with no promise, so a flush cannot be awaited from JS.
     */
    @ReactMethod
    public abstract void flush();

    @ReactMethod
    public abstract void recordMetric(String eventName, String category, ReadableMap readableMap);

    @ReactMethod
    public abstract void resumeService();
}
