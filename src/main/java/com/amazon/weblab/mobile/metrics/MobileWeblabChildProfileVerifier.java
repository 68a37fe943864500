package com.amazon.weblab.mobile.metrics;

import com.amazon.minerva.client.thirdparty.compliance.ChildProfileVerifier;

/**
 * MobileWeblabChildProfileVerifier is an implementation of ChildProfileVerifier which is
 * used by Minerva for knowing if a profile is a child's profile. Always returns false.
 */
public class MobileWeblabChildProfileVerifier implements ChildProfileVerifier {

    /**
     * @return always returns false
     */
    @Override
    public final boolean isChildProfile() {
        // Constant answer; no profile or device state is read by this class.
        return false;
    }

}
