/*
 * Returns a weblab's treatment together with its trigger result.
 */
package com.amazon.weblab.mobile;

public interface IMobileWeblab {
    IMobileWeblabTreatmentAndTriggerResult getTreatmentAndTriggerResult();
}
