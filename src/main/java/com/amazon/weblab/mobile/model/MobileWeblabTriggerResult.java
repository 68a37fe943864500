package com.amazon.weblab.mobile.model;

/**
 * Outcome of a trigger.
 */
public enum MobileWeblabTriggerResult {
    /** The assignment is locked on this device, so nothing is sent. */
    OVERRIDDEN_LOCALLY,
    /** The assignment may not trigger (every fallback), so nothing is sent. */
    OVERRIDDEN,
    /** The service recorded the trigger, or a repeat was suppressed. */
    SUCCESSFUL,
    /** The service holds another assignment for the weblab; it replaces the stored one. */
    REJECTED_FOR_ALLOCATION_MISMATCH
}
