// Stand-in for the AWS Mobile SDK's remote configuration value: one JSON configuration.
package com.amazonaws.mobileconnectors.remoteconfiguration.internal;

import org.json.JSONObject;

public final class ConfigurationImpl {
    private final String json;

    public ConfigurationImpl(JSONObject configuration) {
        this.json = configuration.toString();
    }

    public String getAsJsonString() {
        return json;
    }
}
