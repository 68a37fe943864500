package com.amazon.weblab.mobile.metrics;

import com.amazon.minerva.client.thirdparty.api.AggregatedMetricEvent;
import com.amazon.minerva.client.thirdparty.api.AggregationType;
import com.amazon.minerva.client.thirdparty.api.AmazonMinerva;
import com.amazon.minerva.client.thirdparty.api.MetricEvent;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is used to store metric information including aggregation buckets.
 */
public class MetricInfo {

    //map for metric names to the names under which they are reported
    public static final HashMap<Metrics, String> metricNames= new HashMap<Metrics, String>();
    //events for tracking aggregation and contention
    public AggregatedMetricEvent aggregatedEvent;
    /**
     * Static, so one contention event is shared by every metric and is cleared only by
     * flushMetrics; both take the class's monitor to use it.
     */
    public static AggregatedMetricEvent contentionEvent;
    //lock to control access to the above events and aggregation
    public final ReentrantLock lock = new ReentrantLock();
    //whether contention on the lock has occurred since the last flush
    public static boolean contentionPending;
    //client for recording metric
    public final AmazonMinerva minervaClient;
    //region where metric is recorded
    public final String region;
    public final Metrics metric;
    //creator of event
    public final String originator;
    //time of creation of the aggregated event
    public long creationNanos;

    static {
        // store metric names
        metricNames.put(Metrics.WMCInitializationTime, "ofaa/2/02330400");
        metricNames.put(Metrics.WMCGetTreatmentAssignmentsInvokeTime, "d5h4/2/02330400");
        metricNames.put(Metrics.WMCGetTreatmentAssignmentsFailure, "d1jf/2/01330400");
        metricNames.put(Metrics.WMCRecordTriggerInvokeTime, "bj6i/2/02330400");
        metricNames.put(Metrics.WMCRecordTriggerFailure, "c8gz/2/02330400");
        metricNames.put(Metrics.WMCLockContention, "iy52/2/03330400");
    }

    /**
     * Create an instance of MetricInfo for the given metric in the given region.
     * @param metric -- metric to be recorded.
     * @param metricClient -- Minerva client used to record the metric.
     * @param region -- region related to metric.
     * @param originator -- creator of the metric events.
     */
    public MetricInfo(Metrics metric, AmazonMinerva metricClient, String region, String originator) {
        this.metric = metric;
        this.region = region;
        minervaClient = metricClient;
        this.originator = originator;
        // Stays null until prepareEvents creates it while holding the lock.
        aggregatedEvent = null;
    }

    /**
     * Add common dimensions to the specified minerva metric event
     *
     * @param metricEvent - metric event to which the dimensions will be added
     */
    public final void addCommonDimensions(MetricEvent metricEvent) {
        // The key is the enum's simple name, "ClientType", and the value is always "Droid".
        metricEvent.f(
                MobileWeblabMetric.ClientType.class.getSimpleName(),
                MobileWeblabMetric.ClientType.Droid.name());
        metricEvent.f("Region", region);
        metricEvent.f("Originator", originator);
    }

    /**
     * Lazily initialize metric events with common dimensions and tracking aggregated lock contention.
     * It is necessary to call this method while holding lock.
     */
    public final void prepareEvents() {
        // Runs once per aggregation window. flushMetrics nulls the event, so the next call here
        // starts a new one and resets creationNanos, which drives the 30-second age check.
        if (aggregatedEvent == null) {
            creationNanos = System.nanoTime();
            // For a metric not listed in metricNames, get returns null here.
            aggregatedEvent = new AggregatedMetricEvent(metricNames.get(metric));
            addCommonDimensions(aggregatedEvent);
        }
        // The shared contention event is guarded by the class, since each metric has its own lock.
        synchronized (MetricInfo.class) {
            // Whichever metric prepares first after a flush creates the shared contention event.
            if (contentionEvent == null) {
                contentionEvent = new AggregatedMetricEvent(metricNames.get(Metrics.WMCLockContention));
                addCommonDimensions(contentionEvent);
            }
            // Counts threads waiting for this lock while the caller holds it. For example, two
            // blocked recorders give 2, recorded with SIMPLE_AVG.
            int queueLength = lock.getQueueLength();
            if (queueLength > 0) {
                // Marks the shared event as having data so flushMetrics sends it. A queue length of
                // zero records nothing.
                contentionPending = true;
                contentionEvent.k(Metrics.WMCLockContention.toString(), queueLength, AggregationType.SIMPLE_AVG);
            }
        }
    }

}
