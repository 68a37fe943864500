// Stand-in for the maker's metrics factory that records nothing, as the crash manager is given it.
package com.amazon.client.metrics.common;

public class NullMetricsFactory {
}
