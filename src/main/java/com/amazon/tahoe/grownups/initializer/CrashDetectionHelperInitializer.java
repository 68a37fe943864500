/*
 * Sets up crash detection once the dependency graph exists. It injects the account manager and
 * crash collector, then registers crash detection with the device serial number and a
 * NullMetricsFactory. Finally it attaches the collector to the shared helper instance.
 */
package com.amazon.tahoe.grownups.initializer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.amazon.client.metrics.common.NullMetricsFactory;
import com.amazon.device.crashmanager.CrashDetectionHelper;
import com.amazon.tahoe.grownups.auth.AmazonAccountManager;
import com.amazon.tahoe.grownups.crashes.CrashCollector;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

/**
 * Initializes the crash detection helper
 */
public final class CrashDetectionHelperInitializer implements Initializer<Object> {

    public AmazonAccountManager amazonAccountManager;
    public CrashCollector crashCollector;

    static {
        new Companion(0);
    }

    @Override
    public final List dependencies() {
        return CollectionsKt.listOf(DependencyGraphInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Injection has to precede the setup call, which reads the serial number from the injected
        // account manager.
        InitializerEntryPoint.Companion.getEntryPoint(context).injectCrashDetectionHelper(this);

        CrashDetectionHelper.setUpCrashDetection("CRASH_DETECTION_APP_ID", amazonAccountManager.getDeviceSerialNumber(), new NullMetricsFactory(), context);
        // setUpCrashDetection runs first, so getInstance returns the helper it configured; the
        // collector is appended to that same instance, which is then returned.
        CrashDetectionHelper instance = CrashDetectionHelper.getInstance();
        instance.appendCrashDetailsCollector(crashCollector);

        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
