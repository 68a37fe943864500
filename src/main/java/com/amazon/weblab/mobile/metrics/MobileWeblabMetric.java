package com.amazon.weblab.mobile.metrics;

import com.amazon.minerva.client.thirdparty.api.AggregatedMetricEvent;
import com.amazon.minerva.client.thirdparty.api.AmazonMinerva;
import com.amazon.minerva.client.thirdparty.api.impl.AmazonMinervaImpl;
import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Class that dispatches mobile weblab metrics to Minerva.
 * Caution is advised due to the fact that this class utilizes locks.
 */
public class MobileWeblabMetric {

    /**
     * Static and shared by all instances, with one MetricInfo per metric. The client, region and
     * originator from the first registration are kept.
     */
    public static final ConcurrentHashMap<Metrics, MetricInfo> metricInfos = new ConcurrentHashMap<Metrics, MetricInfo>();
    //client platform reported as a dimension of the metric events
    public enum ClientType {iOS, Droid}

    /**
     * Create an instance of MobileWeblabMetric with the given parameters.
     * @param metric -- metric to be recorded.
     * @param metricClient -- Minerva client used to record the metric (cannot be null).
     * @param clientIdentifier -- identifier of client used to report the metric (cannot be null or empty).
     * @param region -- region related to metric (cannot be null or empty).
     */
    public MobileWeblabMetric(final Metrics metric, final AmazonMinerva metricClient, final String clientIdentifier, final String region) {
        if (metricClient == null) {
            throw new IllegalArgumentException("metricClient cannot be null");
        }
        if (clientIdentifier == null || clientIdentifier.isEmpty()) {
            throw new IllegalArgumentException("clientIdentifier cannot be null or empty");
        }
        if (region == null || region.isEmpty()) {
            throw new IllegalArgumentException("region cannot be null or empty");
        }

        // While platform weblabs are disabled, nothing is registered and callers find no
        // MetricInfo.
        if (PlatformWeblabsGlobalState.isEnabled()) {
            MetricInfo info = metricInfos.get(metric);
            // Later calls for a registered metric leave its existing MetricInfo unchanged.
            if (info == null) {
                info = new MetricInfo(metric, metricClient, region, clientIdentifier);
                metricInfos.putIfAbsent(metric, info);
            }
        }
    }

    /**
     * Flush aggregated metrics that are older than 30 seconds, or all of them on forceSend.
     *
     * @param forceSend -- force current metrics to be sent at call.
     */
    public static void flushMetrics(final boolean forceSend) {
        // create a copy of metric info to allow concurrent modification
        MetricInfo[] infoEntries = metricInfos.values().toArray(new MetricInfo[0]);
        for (final MetricInfo metricInfo : infoEntries) {
            // A metric with no pending event is skipped. The shared contention data then waits for
            // another metric's flush.
            if (metricInfo.aggregatedEvent != null) {
                // Age is measured from creationNanos. An event created 31 s ago is sent even
                // without forceSend; one created 10 s ago is not.
                if (forceSend || System.nanoTime() - metricInfo.creationNanos > TimeUnit.NANOSECONDS.convert(30L, TimeUnit.SECONDS)) {
                    // Both events are taken under the lock and sent after it is released, so
                    // sending never blocks recorders of this metric.
                    AggregatedMetricEvent newAggregatedEvent = null;
                    AggregatedMetricEvent contentionMetric = null;
                    final ReentrantLock lock = metricInfo.lock;
                    // acquire lock while modifying aggregation data
                    lock.lock();
                    try {
                        //save the reference to the aggregated event to flush
                        newAggregatedEvent = metricInfo.aggregatedEvent;
                        //clear it so a new one is created for future aggregation
                        metricInfo.aggregatedEvent = null;
                        // The shared contention event goes out with the first metric flushed after
                        // contention occurred, then starts over.
                        synchronized (MetricInfo.class) {
                            if (MetricInfo.contentionPending) {
                                contentionMetric = MetricInfo.contentionEvent;
                                MetricInfo.contentionEvent = null;
                                MetricInfo.contentionPending = false;
                            }
                        }
                    } finally {
                        lock.unlock();
                    }

                    final AmazonMinerva metricClient = metricInfo.minervaClient;
                    // Checked again because another flush may take the event between the unlocked
                    // check above and acquiring the lock.
                    if (newAggregatedEvent != null) {
                        ((AmazonMinervaImpl) metricClient).a(newAggregatedEvent);
                    }
                    if (contentionMetric != null) {
                        ((AmazonMinervaImpl) metricClient).a(contentionMetric);
                    }
                }
            }
        }
    }
}
