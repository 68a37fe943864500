/*
 * Bridges metric calls from React Native into WorkManager: recordMetric converts the attribute
 * map, serializes it to JSON with Gson, and enqueues a one-time SaveRecordWorker request carrying
 * the event name, metric type and that JSON as string input data. The injected
 * DeferredBusinessEventRecorder is used only for its context, to reach the WorkManager instance.
 * flush and resumeService do nothing, so each metric is handed off as soon as recordMetric runs.
 */
package com.amazon.tahoe.grownups.metrics;

import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazon.tahoe.grownups.BusinessMetricsRecorderModuleSpec;
import com.amazon.tahoe.grownups.kinesis.DeferredBusinessEventRecorder;
import com.amazon.tahoe.grownups.kinesis.SaveRecordWorker;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.model.ReactModuleInfo;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Native module that records business metrics by enqueueing a SaveRecordWorker.
 */
public final class BusinessMetricsRecorderModule extends BusinessMetricsRecorderModuleSpec {

    public static final String TAG = "BusinessMetricsRecorderModule";

    public static final Companion Companion = new Companion();

    /**
     * Registers the module under TAG for both its name and class name, with all four flags false;
     * getName must return the same TAG.
     */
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
        // A null eventAttributes is replaced by an empty map, so the log line and the
        // serializer below never receive a null map.
        Map attributeMap = (eventAttributes != null) ? eventAttributes.toHashMap() : null;
        if (attributeMap == null) {
            attributeMap = MapsKt.emptyMap();
        }
        Log.i(TAG, "MetricRecorder: Recording metric " + event + " with " + attributeMap);

        // Queue a unique-tagged work request carrying the event and its JSON-encoded attributes.
        final WorkManager workManager = WorkManager.getInstance(deferredBusinessEventRecorder.context);
        final OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(SaveRecordWorker.class);
        final Pair[] pairs = new Pair[3];
        pairs[0] = new Pair("event", event);
        pairs[1] = new Pair("eventType", metricType);
        // Gson writes the converted map as a JSON object, so a null or empty attribute map becomes
        // "{}" and a map of screen to "home" becomes {"screen":"home"}.
        final String serializedAttributes = new Gson().toJson(attributeMap);
        pairs[2] = new Pair("eventAttributes", serializedAttributes);
        final Data.Builder dataBuilder = new Data.Builder();
        // The loop bound must match the three slots in pairs. Each key is the pair's first
        // element.
        for (int index = 0; index < 3; index++) {
            final Pair pair = pairs[index];
            final String key = (String) pair.getFirst();
            dataBuilder.put(key, pair.getSecond());
        }
        // build() throws if the serialized data exceeds WorkManager's input size limit, so a very
        // large attribute map fails here, inside recordMetric, rather than in the worker.
        final Data inputData = dataBuilder.build();
        requestBuilder.setInputData(inputData);
        // The tag lets the work be queried or cancelled as a group; enqueue is not unique, so
        // repeated calls queue separate requests.
        requestBuilder.addTag("saveRecord");
        workManager.enqueue(requestBuilder.build());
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
        return TAG;
    }

    public static final class Companion {
        private Companion() {}
    }
}
