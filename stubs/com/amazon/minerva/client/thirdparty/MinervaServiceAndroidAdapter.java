// Stand-in for the metrics client's shared service adapter: a(context) starts its service manager
// and KPI reporter; it keeps every record it is given (recorded) and hands each to a batch creator.
package com.amazon.minerva.client.thirdparty;

import android.content.Context;
import android.os.HandlerThread;

import com.amazon.minerva.client.thirdparty.api.MetricEvent;
import com.amazon.minerva.client.thirdparty.kpi.PeriodicKPIReporter;
import com.amazon.minerva.client.thirdparty.metric.Timestamp;
import com.amazon.minerva.client.thirdparty.storage.MetricRecord;
import com.amazon.minerva.client.thirdparty.utils.MinervaLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MinervaServiceAndroidAdapter {
    public static final MinervaServiceAndroidAdapter h = new MinervaServiceAndroidAdapter();
    public static final MinervaLogger g = new MinervaLogger("MinervaServiceAndroidAdapter");
    /** No handler thread is used here. */
    public HandlerThread a;
    public MinervaServiceManager d;
    public PeriodicKPIReporter e;
    public final AtomicBoolean f = new AtomicBoolean();
    public final List<MetricRecord> recorded = Collections.synchronizedList(new ArrayList<>());

    public synchronized void a(Context context) {
        d = new MinervaServiceManager();
        e = new PeriodicKPIReporter();
        e.adapter = this;
        f.set(true);
    }

    /** A client's event, stamped now. */
    public void recordEvent(String region, MetricEvent event) {
        event.timestamp = Timestamp.now();
        long millis = event.timestamp.epochMillis;
        int offsetMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(event.timestamp.timeZone.getOffset(millis));
        MetricRecord record = new MetricRecord(region, event.namespace, event.category, event.dataPoints.toString(),
                millis, offsetMinutes, event.getMetadata());
        recorded.add(record);
        d.e.add(record);
    }

    /** A KPI event from the KPI reporter. */
    public void recordMetricEvent(String label, String namespace, String category, String payload, long epochMillis,
            int offsetMinutes, Map<String, String> metadata) {
        MetricRecord record = new MetricRecord(label, namespace, category, payload, epochMillis, offsetMinutes, metadata);
        recorded.add(record);
        d.d.add(record);
    }
}
