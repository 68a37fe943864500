// Stand-in for the metrics client: a records one event through the Android client.
package com.amazon.minerva.client.thirdparty.api.impl;

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter;
import com.amazon.minerva.client.thirdparty.api.AmazonMinerva;
import com.amazon.minerva.client.thirdparty.api.MetricEvent;

public class AmazonMinervaImpl implements AmazonMinerva {
    public final AmazonMinervaAndroidClient a;

    public AmazonMinervaImpl(MinervaServiceAndroidAdapter adapter, String region) {
        a = new AmazonMinervaAndroidClient(adapter, region);
    }

    public void a(MetricEvent event) {
        a.a.recordEvent(a.region, event);
    }
}
