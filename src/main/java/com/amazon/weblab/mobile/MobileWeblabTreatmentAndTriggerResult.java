/*
 * Holds a weblab's treatment string, which getTreatment returns. The constructor throws
 * IllegalArgumentException if either the treatment or the trigger is null.
 */
package com.amazon.weblab.mobile;

import java.util.concurrent.Future;

class MobileWeblabTreatmentAndTriggerResult implements IMobileWeblabTreatmentAndTriggerResult {
    public final String treatment;

    public MobileWeblabTreatmentAndTriggerResult(String treatment, Future<?> trigger) {
        if (treatment == null) {
            throw new IllegalArgumentException("treatment can't be null");
        } else if (trigger != null) {
            this.treatment = treatment;
        } else {
            throw new IllegalArgumentException("trigger can't be null");
        }
    }

    @Override
    public String getTreatment() {
        return this.treatment;
    }
}
