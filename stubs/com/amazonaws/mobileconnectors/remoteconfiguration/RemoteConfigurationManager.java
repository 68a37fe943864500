// Stand-in for the AWS Mobile SDK's remote-configuration client (the maker's SDK, not fetched),
// under the shrunk member names the code calls: b() opens the configuration, c(callback) syncs.
// The remote service can't be reached here. The manager holds its configuration (the builder's
// default, then what a sync brought); the service side is what publish() last put for the
// configuration's ARN in this process. A sync within MIN_SYNC_INTERVAL_MS of the last one is
// throttled, as the service throttles frequent syncs.
package com.amazonaws.mobileconnectors.remoteconfiguration;

import android.content.Context;
import android.os.SystemClock;

import com.amazonaws.mobileconnectors.remoteconfiguration.internal.ConfigurationImpl;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RemoteConfigurationManager {
    public static final long MIN_SYNC_INTERVAL_MS = 60_000;
    private static final Map<String, JSONObject> SERVICE = new ConcurrentHashMap<>();

    private final String arn;
    private ConfigurationImpl configuration;
    private long lastSyncMs = -1;

    private RemoteConfigurationManager(String arn, JSONObject defaultConfiguration) {
        this.arn = arn;
        this.configuration = new ConfigurationImpl(defaultConfiguration);
    }

    /** The service side: the configuration it serves for the ARN from now on. */
    public static void publish(String arn, JSONObject configuration) {
        SERVICE.put(arn, configuration);
    }

    /** Opens the configuration the manager holds. */
    public synchronized ConfigurationImpl b() {
        return configuration;
    }

    /** Syncs with the service side and reports the outcome to the callback. */
    public void c(ConfigurationSyncCallback callback) {
        ConfigurationImpl result;
        boolean modified;
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            if (lastSyncMs >= 0 && now - lastSyncMs < MIN_SYNC_INTERVAL_MS) {
                long wait = MIN_SYNC_INTERVAL_MS - (now - lastSyncMs);
                callback.a(wait);
                return;
            }
            lastSyncMs = now;
            // The configuration comes only from the static map that publish fills in this process,
            // and nothing goes over the network, unlike the AWS client, which fetches it from the
            // service.
            JSONObject served = SERVICE.get(arn);
            modified = served != null && !served.toString().equals(configuration.getAsJsonString());
            if (modified) {
                configuration = new ConfigurationImpl(served);
            }
            result = configuration;
        }
        if (modified) {
            callback.b(result);
        } else {
            callback.c(result);
        }
    }

    public static final class Builder {
        private final String arn;
        /** The default configuration, used until a sync brings another. */
        public JSONObject c = new JSONObject();

        public Builder(Context context, String appConfigurationArn) {
            this.arn = appConfigurationArn;
        }

        public RemoteConfigurationManager createOrGet() {
            return new RemoteConfigurationManager(arn, c);
        }
    }
}
