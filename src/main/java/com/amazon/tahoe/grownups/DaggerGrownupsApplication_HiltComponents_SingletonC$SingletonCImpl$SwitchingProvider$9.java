/*
 * Case 28 creates this object without arguments for the InAppReviewModule.Factory binding, and the
 * object holds no state.
 */
package com.amazon.tahoe.grownups;

import com.amazon.tahoe.grownups.util.review.InAppReviewModule;

class DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$9
        implements InAppReviewModule.Factory {
    public DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$9() {
    }
}
