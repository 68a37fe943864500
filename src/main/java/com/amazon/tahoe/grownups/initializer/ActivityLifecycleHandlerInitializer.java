/*
 * Runs as an androidx.startup initializer once DependencyGraphInitializer has built the graph.
 * create fills both public fields through the Hilt entry point and then uses them.
 */
package com.amazon.tahoe.grownups.initializer;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import com.amazon.tahoe.grownups.ActivityLifecycleHandler;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

/**
 * Registers the activity lifecycle handler as a listener for the lifecycle of the app activities.
 */
public final class ActivityLifecycleHandlerInitializer implements Initializer<Object> {

    public Application application;
    public ActivityLifecycleHandler activityLifecycleHandler;

    @Override
    public final List dependencies() {
        return CollectionsKt.listOf(DependencyGraphInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // This must come first, because both fields stay null until the injection fills them.
        InitializerEntryPoint.Companion.getEntryPoint(context).injectActivityLifecycleHandler(this);

        application.registerActivityLifecycleCallbacks(activityLifecycleHandler);

        // The registered handler itself is the value this initializer produces.
        return activityLifecycleHandler;
    }
}
