// Stand-in for the metrics client's KPI batch creator: a batch creator whose job l runs on its own
// executor a.
package com.amazon.minerva.client.thirdparty.storage;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KPIBatchCreator extends BatchCreator {
    public final ExecutorService a = Executors.newSingleThreadExecutor();
    public final Runnable l = this::d;

    public KPIBatchCreator(List<MetricRecord> out) {
        super(out);
    }
}
