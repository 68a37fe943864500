/*
 * incrementCount takes no amount; recordValue pairs a metric with a double and a timer flag.
 */
package com.amazon.weblab.mobile.metrics;

/**
 * Records the library's metrics.
 */
public interface IMobileWeblabMetricClient {
    void incrementCount(Metrics metric);

    void recordValue(Metrics metric, double value, boolean isTimer);
}
