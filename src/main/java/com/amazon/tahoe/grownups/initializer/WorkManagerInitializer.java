/*
 * Initializes WorkManager manually at startup, after the dependency graph is built. create injects
 * the worker factory, builds a configuration around it, passes that to WorkManager.initialize and
 * returns the resulting singleton. The same configuration is also offered through
 * Configuration.Provider.
 */
package com.amazon.tahoe.grownups.initializer;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.WorkManager;

import android.content.Context;

import androidx.work.Configuration.Builder;

import androidx.work.WorkerFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.work.Configuration;

import androidx.startup.Initializer;

/**
 * Responsible for initializing the work manager dependency. It exposes the {@link Configuration.Provider}.
 */
public final class WorkManagerInitializer implements Initializer<Object>, Configuration.Provider {

    public WorkerFactory workerFactory;

    @Override
    public final List dependencies() {
        return CollectionsKt.listOf(DependencyGraphInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Must run first, because getWorkManagerConfiguration reads workerFactory, which is null
        // until this call fills it.
        InitializerEntryPoint.Companion.getEntryPoint(context).injectWorkManager(this);

        Configuration configuration = getWorkManagerConfiguration();

        // initialize runs before getInstance, so the instance fetched next is the one configured
        // with the injected factory.
        WorkManager.initialize(context, configuration);

        WorkManager workManager = WorkManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");

        return workManager;
    }

    /**
     * The configuration WorkManager is initialized with: workers are made by the injected factory.
     */
    @Override
    public final Configuration getWorkManagerConfiguration() {
        Builder configurationBuilder = new Builder();
        // If this is called before create has injected the field, the factory set here is null.
        configurationBuilder.setWorkerFactory(workerFactory);
        return new Configuration(configurationBuilder);
    }
}
