// Stand-in for the metrics client's batch creator: holds pending records; d() hands them on as one
// batch.
package com.amazon.minerva.client.thirdparty.storage;

import java.util.ArrayList;
import java.util.List;

public class BatchCreator {
    private final List<MetricRecord> pending = new ArrayList<>();
    private final List<MetricRecord> out;

    public BatchCreator(List<MetricRecord> out) {
        this.out = out;
    }

    public synchronized void add(MetricRecord record) {
        pending.add(record);
    }

    public synchronized void d() {
        out.addAll(pending);
        pending.clear();
    }
}
