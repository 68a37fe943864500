// Stand-in for one stored metric record of the metrics client, as the service adapter takes it.
package com.amazon.minerva.client.thirdparty.storage;

import java.util.Map;

public final class MetricRecord {
    public final String namespace;
    public final String category;
    public final String payload;
    public final int offsetMinutes;
    public final Map<String, String> metadata;

    public MetricRecord(String label, String namespace, String category, String payload, long epochMillis,
            int offsetMinutes, Map<String, String> metadata) {
        this.namespace = namespace;
        this.category = category;
        this.payload = payload;
        this.offsetMinutes = offsetMinutes;
        this.metadata = metadata;
    }
}
