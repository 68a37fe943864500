// Stand-in for the metrics client's batch creator manager: one batch creator per program id (c).
package com.amazon.minerva.client.thirdparty.storage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BatchCreatorManager {
    public final Map<String, BatchCreator> c = new LinkedHashMap<>();
    private final List<MetricRecord> out;

    public BatchCreatorManager(List<MetricRecord> out) {
        this.out = out;
    }

    public synchronized void add(MetricRecord record) {
        c.computeIfAbsent(record.namespace, key -> new BatchCreator(out)).add(record);
    }
}
