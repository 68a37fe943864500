// Stand-in for the metrics client's aggregated event: a metric event whose values are aggregated by
// name in buckets (l); k adds a value; a tells whether a name can hold one. The buckets' values are
// written into the data points when the payload is read.
package com.amazon.minerva.client.thirdparty.api;

import com.amazon.minerva.client.thirdparty.aggregation.AggregatedDoubleKeyValPair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AggregatedMetricEvent extends MetricEvent {
    public final HashMap<String, AggregatedDoubleKeyValPair> l = new HashMap<>();

    public AggregatedMetricEvent(String schemaId) {
        super(null, schemaId);
        dataPoints = new JSONObject() {
            @Override
            public String toString() {
                try {
                    for (Map.Entry<String, AggregatedDoubleKeyValPair> bucket : l.entrySet()) {
                        put(bucket.getKey(), bucket.getValue().value());
                    }
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                return super.toString();
            }
        };
    }

    public boolean a(String name) {
        return name != null && !name.isEmpty();
    }

    public void k(String name, long value, AggregationType type) {
        if (!a(name)) {
            return;
        }
        AggregatedDoubleKeyValPair bucket = l.get(name);
        if (bucket == null) {
            bucket = AggregationType.getAggDoubleKeyPair(type);
            l.put(name, bucket);
        }
        bucket.b(value);
    }
}
