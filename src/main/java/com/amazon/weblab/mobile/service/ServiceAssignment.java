/*
 * A package-private holder of three values fixed at construction. mayTrigger is a primitive
 * boolean, so unlike treatment and version it is never null.
 */
package com.amazon.weblab.mobile.service;

/**
 * One weblab's entry in a service reply. Treatment and version are null for an invalid weblab.
 */
class ServiceAssignment {
    public final String treatment;
    public final String allocationVersion;
    public final boolean mayTrigger;

    public ServiceAssignment(String treatment, String allocationVersion, boolean mayTrigger) {
        this.treatment = treatment;
        this.allocationVersion = allocationVersion;
        this.mayTrigger = mayTrigger;
    }
}
