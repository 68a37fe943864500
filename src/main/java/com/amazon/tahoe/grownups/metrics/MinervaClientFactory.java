package com.amazon.tahoe.grownups.metrics;

import android.content.Context;

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter;
import com.amazon.minerva.client.thirdparty.api.AmazonMinerva;
import com.amazon.minerva.client.thirdparty.api.impl.AmazonMinervaImpl;
import com.amazon.minerva.client.thirdparty.transport.OAuthProvider;
import com.amazon.minerva.client.thirdparty.utils.CustomDeviceUtil;

/**
 * Holds the Context passed at construction in a public field.
 */
public final class MinervaClientFactory {

    public final Context context;

    static {
        new Companion();
    }

    public MinervaClientFactory(final Context context) {
        this.context = context;
    }

    /**
     * A client on the shared service adapter, started on first use. Its events carry the app's
     * device type and the given marketplace (none when null); the device settings keep
     * oAuthProvider as the source of the upload token.
     */
    public AmazonMinerva createClient(String marketplaceId, OAuthProvider oAuthProvider) {
        CustomDeviceUtil device = CustomDeviceUtil.INSTANCE;
        device.setDeviceType(MinervaMetricsRecorder.minervaMarketplaceID);
        device.marketplaceId = marketplaceId;
        device.oAuthProvider = oAuthProvider;
        MinervaServiceAndroidAdapter adapter = MinervaServiceAndroidAdapter.h;
        synchronized (adapter) {
            if (!adapter.f.get()) {
                adapter.a(context.getApplicationContext());
            }
        }
        return new AmazonMinervaImpl(adapter, "us-east-1");
    }

    public static final class Companion {
        private Companion() {}
    }
}
