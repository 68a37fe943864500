// Stand-in for the metrics client's aggregation bucket: b adds a value; value() is the sum or the
// average of the values added, per its aggregation type.
package com.amazon.minerva.client.thirdparty.aggregation;

import com.amazon.minerva.client.thirdparty.api.AggregationType;

public class AggregatedDoubleKeyValPair {
    public final AggregationType type;
    public double sum;
    public long count;

    public AggregatedDoubleKeyValPair(AggregationType type) {
        this.type = type;
    }

    public synchronized void b(double value) {
        sum += value;
        count++;
    }

    public synchronized double value() {
        return type == AggregationType.SIMPLE_AVG && count > 0 ? sum / count : sum;
    }
}
