// Stand-in for the metrics client's KPI metric: names the group its counts go to.
package com.amazon.minerva.client.thirdparty.kpi;

public interface KPIMetric {
    String getMetricName();
}
