/*
 * Exposes operational metrics to React Native by forwarding recordMetric and flush to the injected
 * OperationalMetricsRecorder, while resumeService only logs a warning. The module holds no state
 * of its own beyond that recorder.
 */
package com.amazon.tahoe.grownups.metrics;

import android.util.Log;

import com.amazon.tahoe.grownups.OperationalMetricsRecorderModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.model.ReactModuleInfo;

/**
 * Native module for recording operational metrics.
 */
public final class OperationalMetricsRecorderModule extends OperationalMetricsRecorderModuleSpec {

    public interface Factory {}

    public static final String TAG = "OperationalMetricsRecorderModule";

    public static final Companion Companion = new Companion();

    /**
     * Name and class name are both TAG, matching getName; all four flags are false.
     */
    public static final ReactModuleInfo MODULE_INFO = new ReactModuleInfo(
        TAG,
        TAG,
        false,
        false,
        false,
        false
    );

    private final OperationalMetricsRecorder operationalMetricsRecorder;

    public OperationalMetricsRecorderModule(
        final ReactApplicationContext reactContext,
        final OperationalMetricsRecorder operationalMetricsRecorder
    ) {
        super(reactContext);
        this.operationalMetricsRecorder = operationalMetricsRecorder;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * The recorder takes the attribute map first and the event and type after it, so the arguments
     * are reordered rather than passed in bridge order; a null map is handed on unchecked.
     */
    @Override
    @ReactMethod
    public void recordMetric(String event, String metricType, ReadableMap map) {
        // Record the metric asynchronously on the recorder's coroutine scope.
        operationalMetricsRecorder.recordMetric(map, event, metricType);
    }

    @Override
    @ReactMethod
    public void flush() {
        operationalMetricsRecorder.flush();
    }

    @Override
    @ReactMethod
    public void resumeService() {
        // Logs under a fixed tag that differs from TAG.
        Log.w("OperationalMetricsRecorder", "resumeService is no-op on Android");
    }

    public static final class Companion {
        private Companion() {}
    }
}
