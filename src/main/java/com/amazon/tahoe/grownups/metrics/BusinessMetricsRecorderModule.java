package com.amazon.tahoe.grownups.metrics;

import D0.F_2;

import E0.u_2;

import M0.m_2;
import M0.o_2;

import M5.i_2;

import android.util.Log;

import com.amazon.tahoe.grownups.BusinessMetricsRecorderModuleSpec;
import com.amazon.tahoe.grownups.kinesis.DeferredBusinessEventRecorder;
import com.amazon.tahoe.grownups.kinesis.SaveRecordWorker;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.model.ReactModuleInfo;

import i5.n_2;

import java.util.LinkedHashSet;
import java.util.Map;

import q6.g_2;

import r6.r_2;

/**
 * Native module that records business metrics by enqueueing a SaveRecordWorker.
 */
public final class BusinessMetricsRecorderModule extends BusinessMetricsRecorderModuleSpec {

    public static final String TAG = "BusinessMetricsRecorderModule";

    public static final Companion Companion = new Companion();

    public static final ReactModuleInfo MODULE_INFO = new ReactModuleInfo(
        TAG,
        TAG,
        false,
        false,
        false,
        false
    );

    private final DeferredBusinessEventRecorder deferredBusinessEventRecorder;

    public interface Factory {}

    public BusinessMetricsRecorderModule(
        final ReactApplicationContext reactContext,
        final DeferredBusinessEventRecorder deferredBusinessEventRecorder
    ) {
        super(reactContext);
        this.deferredBusinessEventRecorder = deferredBusinessEventRecorder;
    }

    @Override
    @ReactMethod
    public void recordMetric(String event, String metricType, ReadableMap /* Nullable */ eventAttributes) {
        // A null eventAttributes is replaced by the r_2.a fallback, so the log line and the
        // serializer below never receive a null map.
        Map attributeMap = (eventAttributes != null) ? eventAttributes.toHashMap() : null;
        if (attributeMap == null) {
            attributeMap = r_2.a;
        }
        Log.i(TAG, "MetricRecorder: Recording metric " + event + " with " + attributeMap);

        // Queue a unique-tagged work request carrying the event and its JSON-encoded attributes.
        final F_2 workManager = u_2.v(deferredBusinessEventRecorder.context);
        final m_2 requestBuilder = new m_2(SaveRecordWorker.class);
        final g_2[] pairs = new g_2[3];
        pairs[0] = new g_2("event", event);
        pairs[1] = new g_2("eventType", metricType);
        // All attributes travel as one string under "eventAttributes", so the worker's input holds
        // exactly three string entries.
        final String serializedAttributes = new n_2().d(attributeMap);
        pairs[2] = new g_2("eventAttributes", serializedAttributes);
        final i_2 dataBuilder = new i_2(3);
        // The loop bound must match the three slots in pairs. Each key is the pair's first
        // element, and F takes the value before the key.
        for (int index = 0; index < 3; index++) {
            final g_2 pair = pairs[index];
            final String key = (String) pair.a;
            dataBuilder.F(pair.b, key);
        }
        final D0.i_2 inputData = dataBuilder.t();
        ((o_2) requestBuilder.b).e = inputData;
        ((LinkedHashSet) requestBuilder.c).add("saveRecord");
        workManager.h(requestBuilder.a());
    }

    @Override
    @ReactMethod
    public void flush() {
        // No-op.
    }

    @Override
    @ReactMethod
    public void resumeService() {
        // No-op.
    }

    @Override
    public String getName() {
        // This must stay equal to the name in MODULE_INFO; both come from TAG.
        return TAG;
    }

    public static final class Companion {
        private Companion() {}
    }
}
