/*
 * Case 29 of the singleton SwitchingProvider returns this object for the
 * CrashManagerModule.Factory binding, and the object keeps only its creator.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.crashes.CrashManagerModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$10
        implements CrashManagerModule.Factory {
    /**
     * Lets the object reach the singleton component through the provider's singletonCImpl field.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$10(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
