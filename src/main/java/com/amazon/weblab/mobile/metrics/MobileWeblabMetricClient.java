package com.amazon.weblab.mobile.metrics;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter;
import com.amazon.minerva.client.thirdparty.aggregation.AggregatedDoubleKeyValPair;
import com.amazon.minerva.client.thirdparty.api.AggregatedMetricEvent;
import com.amazon.minerva.client.thirdparty.api.AggregationType;
import com.amazon.minerva.client.thirdparty.api.AmazonMinervaAndroidClientBuilder;
import com.amazon.minerva.client.thirdparty.api.MetricEvent;
import com.amazon.minerva.client.thirdparty.api.impl.AmazonMinervaImpl;
import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implementation of metrics client for mobile weblabs. This class utilizes {@link
 * AmazonMinervaImpl} for publishing metrics.
 */
public class MobileWeblabMetricClient implements IMobileWeblabMetricClient {

    public final AmazonMinervaImpl minervaClient;
    public final String region;
    public final String clientIdentifier;

    /**
     * Constructor
     *
     * @param region           -- region for aggregated metrics (cannot be null or empty).
     * @param clientIdentifier -- identifier for origin of the metrics (cannot be null or empty).
     */
    public MobileWeblabMetricClient(final Context context, final String clientIdentifier,
                                    final String region) {

        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        if (clientIdentifier == null || clientIdentifier.isEmpty()) {
            throw new IllegalArgumentException("clientIdentifier cannot be null or empty");
        }
        if (region == null || region.isEmpty()) {
            throw new IllegalArgumentException("region cannot be null or empty");
        }

        this.clientIdentifier = clientIdentifier;
        this.region = region;
        AmazonMinervaAndroidClientBuilder builder = AmazonMinervaAndroidClientBuilder.b(context);
        // This fixed value does not depend on the region argument; that argument is only passed
        // along to the metric events.
        builder.c = "us-east-1";
        // requireNonNull makes a null device name fail here with this message instead of later.
        String deviceType = Build.DEVICE;
        Objects.requireNonNull(deviceType, "parameter deviceType can not be null.");
        builder.d = deviceType;
        AmazonMinervaAndroidClientBuilder.h.b(deviceType);
        // Each collaborator is assigned both to this builder and to the static
        // AmazonMinervaAndroidClientBuilder.h. Constructing another client overwrites the static
        // copies. This provider throws on every token request.
        MAPOAuthProvider oAuthProvider = new MAPOAuthProvider();
        builder.e = oAuthProvider;
        AmazonMinervaAndroidClientBuilder.h.d = oAuthProvider;
        MobileWeblabChildProfileVerifier childProfileVerifier = new MobileWeblabChildProfileVerifier();
        builder.f = childProfileVerifier;
        AmazonMinervaAndroidClientBuilder.h.e = childProfileVerifier;
        MobileWeblabUserControlVerifier userControlVerifier = new MobileWeblabUserControlVerifier();
        builder.g = userControlVerifier;
        AmazonMinervaAndroidClientBuilder.h.f = userControlVerifier;
        builder.a();

        //reuse the shared service adapter and initialize it only if it is not initialized yet
        Context applicationContext = builder.a.getApplicationContext();
        builder.b = MinervaServiceAndroidAdapter.h;
        if (!builder.b.f.get()) {
            builder.b.a(applicationContext);
        }
        minervaClient = new AmazonMinervaImpl(builder.b, builder.c);

        Log.i("MWMC", "Minerva client initialized for region " + region + " with client " + clientIdentifier);
    }

    /**
     * Increments the count of the metric by one.
     *
     * @param metric The metric being tracked.
     */
    public final void incrementCount(Metrics metric) {
        // When disabled, return before any registration, locking or flushing.
        if (!PlatformWeblabsGlobalState.isEnabled()) {
            return;
        }

        //registers the metric if it is not registered yet
        new MobileWeblabMetric(metric, minervaClient, clientIdentifier, region);
        // The constructed object is discarded; only its entry in metricInfos is used.
        MetricInfo info = MobileWeblabMetric.metricInfos.get(metric);
        // Still null if the global state was turned off between the check above and the
        // constructor's own check.
        if (info == null) {
            return;
        }
        long value = 1;
        AggregationType type = AggregationType.SIMPLE_SUM;
        final ReentrantLock lock = info.lock;
        // locking while accessing event
        lock.lock();
        try {
            // prepareEvents must run under the lock, and it makes sure aggregatedEvent is non-null
            // for the next line.
            info.prepareEvents();
            info.aggregatedEvent.k(info.metric.toString(), value, type);
        } finally {
            lock.unlock();
        }
        // Called after unlocking, because flushMetrics takes each metric's lock itself.
        MobileWeblabMetric.flushMetrics(false);
    }

    /**
     * Will record the value divided by one million.
     *
     * @param metric    The metric being recorded.
     * @param value     The value for this metric.
     * @param isTimer - Provide true in case of time related histogram.
     */
    public final void recordValue(Metrics metric, double value, boolean isTimer) {

        if (!PlatformWeblabsGlobalState.isEnabled()) {
            return;
        }

        //registers the metric if it is not registered yet
        new MobileWeblabMetric(metric, minervaClient, clientIdentifier, region);
        // For example, 2,500,000 becomes 2.5.
        double scaledValue = value / 1e6;
        MetricInfo info = MobileWeblabMetric.metricInfos.get(metric);
        // Null if the global state was turned off after the earlier check.
        if (info == null) {
            return;
        }
        Metrics registeredMetric = info.metric;
        // Time values are aggregated under the lock and flushed later. Other values are sent at
        // once as a single event, without the lock.
        if (isTimer) {
            AggregationType type = AggregationType.SIMPLE_AVG;
            final ReentrantLock lock = info.lock;
            // locking while accessing event
            lock.lock();
            try {
                info.prepareEvents();
                AggregatedMetricEvent event = info.aggregatedEvent;
                String valueName = registeredMetric.toString();
                if (event.a(valueName)) {
                    HashMap<String, AggregatedDoubleKeyValPair> aggregatedValueTotals = event.l;
                    AggregatedDoubleKeyValPair bucket = aggregatedValueTotals.get(valueName);
                    // The bucket for a value name is created on first use with SIMPLE_AVG and then
                    // reused.
                    if (bucket == null) {
                        bucket = AggregationType.getAggDoubleKeyPair(type);
                        aggregatedValueTotals.put(valueName, bucket);
                    }
                    try {
                        bucket.b(scaledValue);
                    } catch (ArithmeticException ae) {
                        android.util.Log.e("AggregatedMetricEvent", "Error when trying to add value, value not added", ae);
                    }
                }
            } finally {
                lock.unlock();
            }
            MobileWeblabMetric.flushMetrics(false);
        } else {
            // This path never touches the aggregated event or the 30-second window.
            final MetricEvent event = new MetricEvent("y0p7gwcf", MetricInfo.metricNames.get(registeredMetric));
            info.addCommonDimensions(event);
            event.c(registeredMetric.toString(), scaledValue);
            ((AmazonMinervaImpl) info.minervaClient).a(event);
        }
    }
}
