// Stand-in for the metrics client's metric configuration: the remote configuration text it was last
// given and the batch serializer.
package com.amazon.minerva.client.thirdparty.configuration;

import com.amazon.minerva.client.thirdparty.serializer.MetricBatchSerializer;

public final class MetricsConfiguration {
    public final String json;
    private final MetricBatchSerializer serializer = new MetricBatchSerializer();

    public MetricsConfiguration(String json) {
        this.json = json;
    }

    public MetricBatchSerializer getMetricBatchSerializer() {
        return serializer;
    }
}
