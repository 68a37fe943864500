// Stand-in for the AWS Mobile SDK's remote-configuration sync callback, under the shrunk member
// names the code implements: a = throttled (wait time in ms), b = configuration modified,
// c = configuration unmodified.
package com.amazonaws.mobileconnectors.remoteconfiguration;

import com.amazonaws.mobileconnectors.remoteconfiguration.internal.ConfigurationImpl;

public interface ConfigurationSyncCallback {
    void a(long waitTimeMillis);

    void b(ConfigurationImpl configuration);

    void c(ConfigurationImpl configuration);

    void onFailure(Exception exception);
}
