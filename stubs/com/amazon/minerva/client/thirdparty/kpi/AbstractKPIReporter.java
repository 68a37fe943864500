// Stand-in for the metrics client's KPI reporter base: counts per KPI, grouped by metric group.
package com.amazon.minerva.client.thirdparty.kpi;

import java.util.HashMap;

public abstract class AbstractKPIReporter {
    public final HashMap<String, HashMap<String, Long>> kpiMap = new HashMap<>();

    public synchronized void incrementKpi(String group, String kpi) {
        kpiMap.computeIfAbsent(group, key -> new HashMap<>()).merge(kpi, 1L, Long::sum);
    }
}
