/*
 * Case 34 of the singleton SwitchingProvider returns this object for the DeviceInfoModule.Factory
 * binding, and the object keeps only its creator.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$12
        implements DeviceInfoModule.Factory {
    /**
     * Lets the object reach the singleton component through the provider's singletonCImpl field.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$12(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
