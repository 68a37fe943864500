package com.amazon.weblab.mobile.settings;

/**
 * When a stored assignment expires and an update is started.
 */
public enum MobileWeblabCachePolicyType {
    /** Never. */
    DISABLED,
    /** A refresh interval after the assignment was received. */
    ON_FIRST,
    /** At the expiry the service suggested (its Cache-Control max-age). */
    AUTO
}
