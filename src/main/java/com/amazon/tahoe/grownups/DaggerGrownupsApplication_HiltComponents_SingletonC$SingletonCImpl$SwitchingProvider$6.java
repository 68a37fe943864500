/*
 * Case 23 of the singleton SwitchingProvider returns this object for the
 * OperationalMetricsRecorderModule.Factory binding, and the object keeps only its creator.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.metrics.OperationalMetricsRecorderModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$6
        implements OperationalMetricsRecorderModule.Factory {
    /**
     * Link back to the creating provider, and through it to the singleton component.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$6(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
