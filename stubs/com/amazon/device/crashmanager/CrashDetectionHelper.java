// Stand-in for the crash manager: set up once per process, it keeps each reported exception with
// the details its collectors give (reports). getInstance() is null until it is set up.
package com.amazon.device.crashmanager;

import android.content.Context;

import com.amazon.client.metrics.common.NullMetricsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashDetectionHelper {
    private static CrashDetectionHelper instance;
    public final String appId;
    private final List<CrashDetailsCollectable> collectors = new ArrayList<>();
    public final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    private CrashDetectionHelper(String appId, String deviceSerialNumber) {
        this.appId = appId;
    }

    public static synchronized void setUpCrashDetection(String appId, String deviceSerialNumber,
            NullMetricsFactory metricsFactory, Context context) {
        instance = new CrashDetectionHelper(appId, deviceSerialNumber);
    }

    public static synchronized CrashDetectionHelper getInstance() {
        return instance;
    }

    public synchronized void appendCrashDetailsCollector(CrashDetailsCollectable collector) {
        collectors.add(collector);
    }

    public void caughtException(Throwable throwable, CrashTypeCaughtException type, CrashDetailsCollectable details) {
        Map<String, String> collected = new LinkedHashMap<>();
        List<CrashDetailsCollectable> all;
        synchronized (this) {
            all = new ArrayList<>(collectors);
        }
        all.add(details);
        for (CrashDetailsCollectable collector : all) {
            collected.putAll(collector.collect(throwable));
        }
        reports.add(new Report(throwable, collected));
    }

    public enum CrashTypeCaughtException {
        CRASH_TYPE_NATIVE_EXCEPTION
    }

    public static final class Report {
        public final Throwable throwable;
        public final Map<String, String> details;

        public Report(Throwable throwable, Map<String, String> details) {
            this.throwable = throwable;
            this.details = details;
        }
    }
}
