// Stand-in for the metrics client's service manager: its batch creators, the records they handed on
// for upload (uploaded), and b() (shutdown).
package com.amazon.minerva.client.thirdparty;

import com.amazon.minerva.client.thirdparty.storage.BatchCreatorManager;
import com.amazon.minerva.client.thirdparty.storage.KPIBatchCreator;
import com.amazon.minerva.client.thirdparty.storage.MetricRecord;
import com.amazon.minerva.client.thirdparty.utils.MinervaLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MinervaServiceManager {
    public static final MinervaLogger j = new MinervaLogger("MinervaServiceManager");
    /** Running; cleared by shutdown. */
    public final AtomicBoolean a = new AtomicBoolean(true);
    public final List<MetricRecord> uploaded = Collections.synchronizedList(new ArrayList<>());
    public final KPIBatchCreator d = new KPIBatchCreator(uploaded);
    public final BatchCreatorManager e = new BatchCreatorManager(uploaded);

    public void b() {
        a.set(false);
        d.a.shutdown();
    }
}
