/*
 * Most names join an operation (initialization, assignments call, trigger) with InvokeTime,
 * Failure or Time; LockContention stands alone.
 */
package com.amazon.weblab.mobile.metrics;

/**
 * The metrics the library reports; each name is also the value name in its event.
 */
public enum Metrics {
    WMCInitializationTime,
    WMCGetTreatmentAssignmentsInvokeTime,
    WMCGetTreatmentAssignmentsFailure,
    WMCRecordTriggerInvokeTime,
    WMCRecordTriggerFailure,
    WMCLockContention
}
