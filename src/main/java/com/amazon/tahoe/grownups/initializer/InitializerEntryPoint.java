package com.amazon.tahoe.grownups.initializer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Interface list all entry points required to inject Initializer properties.
 */
public interface InitializerEntryPoint {

    /**
     * Shared instance of the companion used to request the entry point.
     */
    Companion companion = Companion.INSTANCE;

    /**
     * Implementation wrapping the generated implementation used to request an entry point.
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {}

        /**
         * Throws IllegalStateException when the context has no application context.
         */
        public static InitializerEntryPoint getEntryPoint(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The component is looked up from the application context, so any context of the app
            // yields the same graph.
            Context applicationContext = context.getApplicationContext();
            if (null != applicationContext) {
                return EntryPointAccessors.fromApplication(applicationContext, InitializerEntryPoint.class);
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Injects the dependencies required for {@link WorkManagerInitializer}.
     */
    void injectWorkManager(WorkManagerInitializer workManagerInitializer);

    /**
     * Injects the dependencies required for {@link ActivityLifecycleHandlerInitializer}.
     */
    void injectActivityLifecycleHandler(ActivityLifecycleHandlerInitializer activityLifecycleHandlerInitializer);

    /**
     * Injects the dependencies required for {@link CrashDetectionHelperInitializer}.
     */
    void injectCrashDetectionHelper(CrashDetectionHelperInitializer crashDetectionHelperInitializer);
}
