/*
 * Abstract React Native bridge module for recording metrics from JavaScript. Unlike the
 * promise-based specs, its three methods return void and take no Promise, so callers get no result
 * or error back.
 */
package com.amazon.tahoe.grownups;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class BusinessMetricsRecorderModuleSpec extends ReactContextBaseJavaModule {
    public BusinessMetricsRecorderModuleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void flush();

    public abstract void recordMetric(String event, String metricType, ReadableMap eventAttributes);

    public abstract void resumeService();
}
