/*
 * Fills the injectable fields of a GrownupsReactActivity from the singleton component. Each call
 * builds a new metrics recorder and a new business event recorder, while the coroutine scope comes
 * from the application scope provider that the whole component shares.
 */
package com.amazon.tahoe.grownups;

import kotlinx.coroutines.CoroutineScope;

final class DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityCImpl
        extends GrownupsApplication_HiltComponents$ActivityC {

    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityCImpl(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final void injectGrownupsReactActivity(final GrownupsReactActivity activity) {
        // Built fresh for each injection, with its own account manager made inside
        // createMinervaMetricsRecorder.
        activity.minervaMetricsRecorder = singletonCImpl.createMinervaMetricsRecorder();
        activity.businessEventRecorder =
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.createBusinessEventRecorder(singletonCImpl);
        activity.applicationCoroutineScope = (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get();
    }
}
