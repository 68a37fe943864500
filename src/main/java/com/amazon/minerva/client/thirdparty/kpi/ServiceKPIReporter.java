/*
 * Counts KPIs found in serialized metric batches. The batch serializer is taken from the
 * configuration once, and reportBinary uses it to decode a batch, then counts each decoded event
 * under the metric's name through the parent reporter's incrementKpi.
 */
package com.amazon.minerva.client.thirdparty.kpi;

import android.util.Log;

import com.amazon.ion.IonException;
import com.amazon.minerva.client.thirdparty.configuration.MetricsConfigurationHelper;
import com.amazon.minerva.client.thirdparty.metric.IonMetricEvent;
import com.amazon.minerva.client.thirdparty.serializer.MetricBatchSerializer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * KPI reporter which records the KPIs found in serialized Ion metric batches.
 */
public class ServiceKPIReporter extends AbstractKPIReporter {
    public final MetricBatchSerializer serializer;

    public ServiceKPIReporter(final MetricsConfigurationHelper metricsConfigurationHelper) {
        serializer = metricsConfigurationHelper.getConfiguration().getMetricBatchSerializer();
    }

    public final void reportBinary(final KPIMetric kpiMetric,
                                   final byte[] binary) {
        ArrayList<IonMetricEvent> ionMetricEventsList;
        try {
            // On an IO or Ion error the failure is logged and the method returns, so a bad batch
            // adds no counts at all.
            ionMetricEventsList = serializer.deserialize(binary);
        } catch (final IOException | IonException e) {
            Log.e("StorageManager", "Error happens when converting Ion Binary to list of IonMetricEvent.", e);
            return;
        }
        // Each event adds one count, so three events sharing a name symbol add three to that KPI.
        for (IonMetricEvent ionMetricEvent : ionMetricEventsList) {
            String metricGroupId = kpiMetric.getMetricName();
            String kpiName = ionMetricEvent.nameSymbol.r();
            incrementKpi(metricGroupId, kpiName);
        }
    }
}
