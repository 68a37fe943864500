package com.amazon.weblab.mobile.metrics;

import com.amazon.minerva.client.thirdparty.compliance.UserControlVerifier;

/**
 * MobileWeblabUserControlVerifier is an implementation of UserControlVerifier which is
 * used by Minerva for knowing if a user has controlled their data collection settings.
 * Always returns true.
 */
public class MobileWeblabUserControlVerifier implements UserControlVerifier {

    /**
     * @return  always returns true
     */
    @Override
    public final boolean isUsageCollectionEnabled() {
        // Constant answer; no user setting is read, so collection is always reported as enabled.
        return true;
    }

}
