/*
 * Case 36 of the singleton SwitchingProvider returns this object for the
 * BusinessMetricsRecorderModule.Factory binding, and the object stores only its creator.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.metrics.BusinessMetricsRecorderModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$14
        implements BusinessMetricsRecorderModule.Factory {
    /**
     * Lets the object reach the singleton component through the provider's singletonCImpl field.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$14(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
