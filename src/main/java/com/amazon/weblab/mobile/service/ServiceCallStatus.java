/*
 * Besides SUCCESSFUL there are three failure kinds: throttling, server errors, and all others.
 */
package com.amazon.weblab.mobile.service;

/**
 * Outcome of a service call as the rate limiter records it.
 */
public enum ServiceCallStatus {
    SUCCESSFUL,
    /** HTTP 429. */
    THROTTLED,
    /** HTTP 5xx. */
    INTERNAL_SERVER_ERROR,
    /** Any other failure. */
    ERROR
}
