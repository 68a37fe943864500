package com.amazon.minerva.client.thirdparty.kpi;

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter;
import com.amazon.minerva.client.thirdparty.api.MetricEvent;
import com.amazon.minerva.client.thirdparty.metric.Timestamp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * KPI reporter which periodically schedules a job to flush the in-memory data to Minerva.
 */
public class PeriodicKPIReporter extends AbstractKPIReporter {
    public static final int FLUSH_MODE = 0;
    public final ScheduledExecutorService executor;
    public MinervaServiceAndroidAdapter adapter;

    public PeriodicKPIReporter() {
        // A single thread runs every flush, so two flushes never overlap.
        executor = Executors.newSingleThreadScheduledExecutor();
        // First flush one second after construction, then every second; a run that overruns delays
        // the next rather than running alongside it.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Will flush the metrics to the service.
     */
    public final void flush() {
        // Temporary collection which will have the MetricEvent to use to flush to Minerva service
        // Copy the existing KPIs to a MetricEvent
        // Synchronize and clear the existing KPIs
        HashMap<String, MetricEvent> metricEvents = new HashMap<>();
        // The lock covers only copying and clearing kpiMap; the adapter is called after it is
        // released.
        synchronized (this) {
            for (Map.Entry<String, ? extends Map<String, Long>> kpiMapEntry : kpiMap.entrySet()) {
                // One event per KPI group, holding the group id plus each KPI name and count.
                MetricEvent metricEvent =
                        new MetricEvent("aminerva", "ckpi/2/00f30233");
                String kpiGroupId = kpiMapEntry.getKey();
                Map<String, Long> kpisMap = kpiMapEntry.getValue();
                metricEvent.f("customerMetricGroupId", kpiGroupId);
                for (Map.Entry<String, Long> kpiEntry : kpisMap.entrySet()) {
                    metricEvent.d(kpiEntry.getKey(), kpiEntry.getValue());
                }
                metricEvents.put(kpiGroupId, metricEvent);
            }
            // Clearing in the same block as the copy keeps a count from being sent by a later
            // flush as well.
            kpiMap.clear();
        }
        // Now that we left the synchronized block, go ahead and flush to Minerva service
        // Store the MetricEvents obtained above through the adapter.
        for (Map.Entry<String, MetricEvent> metricMapEntry : metricEvents.entrySet()) {
            MetricEvent metricEvent = metricMapEntry.getValue();
            metricEvent.timestamp = Timestamp.now();
            // adapter must be set before the first scheduled run. The offset comes in milliseconds
            // and is sent as whole minutes, e.g. 19800000 ms gives 330.
            adapter.recordMetricEvent("", metricEvent.namespace, metricEvent.category, metricEvent.dataPoints.toString(),
                      metricEvent.timestamp.epochMillis, (int) TimeUnit.MILLISECONDS.toMinutes(metricEvent.timestamp.timeZone.getOffset(metricEvent.timestamp.epochMillis)), metricEvent.getMetadata());
            metricEvent.clear();
        }
    }
}
