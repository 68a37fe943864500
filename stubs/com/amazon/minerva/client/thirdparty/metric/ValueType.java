// Stand-in for the metrics client's data point types.
package com.amazon.minerva.client.thirdparty.metric;

public enum ValueType {
    STRING, LONG, DOUBLE, BOOLEAN, DATE
}
