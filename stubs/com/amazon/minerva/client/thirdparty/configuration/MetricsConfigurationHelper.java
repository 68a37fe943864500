// Stand-in for the metrics client's configuration holder: keeps the configuration it was last
// updated with.
package com.amazon.minerva.client.thirdparty.configuration;

public class MetricsConfigurationHelper {
    private final MetricsConfiguration configuration = new MetricsConfiguration("{}");

    public MetricsConfiguration getConfiguration() {
        return configuration;
    }
}
