// Stand-in for the metrics client's Android client: the service adapter it records through and its
// region.
package com.amazon.minerva.client.thirdparty.api.impl;

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter;
import com.amazon.minerva.client.thirdparty.utils.MinervaLogger;

public class AmazonMinervaAndroidClient {
    public static final MinervaLogger g = new MinervaLogger("AmazonMinervaAndroidClient");
    public final MinervaServiceAndroidAdapter a;
    public final String region;

    public AmazonMinervaAndroidClient(MinervaServiceAndroidAdapter adapter, String region) {
        this.a = adapter;
        this.region = region;
    }
}
