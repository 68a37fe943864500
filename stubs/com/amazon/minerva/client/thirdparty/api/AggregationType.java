// Stand-in for the metrics client's aggregation types and the bucket each one makes.
package com.amazon.minerva.client.thirdparty.api;

import com.amazon.minerva.client.thirdparty.aggregation.AggregatedDoubleKeyValPair;

public enum AggregationType {
    SIMPLE_SUM,
    SIMPLE_AVG;

    public static AggregatedDoubleKeyValPair getAggDoubleKeyPair(AggregationType type) {
        return new AggregatedDoubleKeyValPair(type);
    }
}
