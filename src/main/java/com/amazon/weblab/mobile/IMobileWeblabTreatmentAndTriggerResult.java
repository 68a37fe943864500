/*
 * Only one getter: getTreatment returns the treatment as a String.
 */
package com.amazon.weblab.mobile;

/**
 * What a weblab gives its caller: the treatment, available at once while the trigger runs on the
 * client's executor.
 */
public interface IMobileWeblabTreatmentAndTriggerResult {
    String getTreatment();
}
