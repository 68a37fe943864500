/*
 * Case 35 of the singleton SwitchingProvider returns this object for the PfmManagerModule.Factory
 * binding, and the object keeps only its creator.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.util.pfm.PfmManagerModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$13
        implements PfmManagerModule.Factory {
    /**
     * Lets the object reach the singleton component through the provider's singletonCImpl field.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$13(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
