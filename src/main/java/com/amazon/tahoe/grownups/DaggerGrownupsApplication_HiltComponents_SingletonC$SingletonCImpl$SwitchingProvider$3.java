/*
 * Case 13 creates this object without arguments for the LogManagerModule.Factory binding, and the
 * object holds no state.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.util.log.LogManagerModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3
        implements LogManagerModule.Factory {
    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3() {
    }
}
