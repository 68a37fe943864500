/*
 * Case 12 of the singleton SwitchingProvider returns this object for the
 * NavigationManagerModule.Factory binding, and the object keeps only that provider.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.navigation.NavigationManagerModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2
        implements NavigationManagerModule.Factory {
    /**
     * Link back to the creating provider, and through it to the singleton component.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
