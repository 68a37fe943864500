// Stand-in for the metrics client's configuration holder: keeps the configuration it was last
// updated with.
package com.amazon.minerva.client.thirdparty.configuration;

import com.amazonaws.mobileconnectors.remoteconfiguration.internal.ConfigurationImpl;

public class MetricsConfigurationHelper {
    private MetricsConfiguration configuration = new MetricsConfiguration("{}");

    public MetricsConfiguration getConfiguration() {
        return configuration;
    }

    public void updateMetricsConfiguration(ConfigurationImpl remote) {
        configuration = new MetricsConfiguration(remote.getAsJsonString());
    }
}
