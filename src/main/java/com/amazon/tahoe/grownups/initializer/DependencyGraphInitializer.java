package com.amazon.tahoe.grownups.initializer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

// The other initializers list this class as a dependency so that the dependency graph exists before
// they request their dependencies.

/**
 * Initializer that triggers the creation of the application dependency graph.
 */
public final class DependencyGraphInitializer implements Initializer<Object> {
    @Override
    public final List dependencies() {
        // With no dependencies this can run before every initializer that lists it.
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The returned entry point is discarded; the call is made only so the graph gets built.
        InitializerEntryPoint.Companion.getEntryPoint(context);

        return Unit.INSTANCE;
    }
}
