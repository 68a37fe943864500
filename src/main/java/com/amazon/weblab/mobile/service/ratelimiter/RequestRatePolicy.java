package com.amazon.weblab.mobile.service.ratelimiter;

/**
 * A rule that may deny a request, depending on the recent calls.
 */
interface RequestRatePolicy {
    /** Whether a request may be sent now. */
    boolean allowsRequest(RequestHistory history);

    /** Whether this policy is the one to ask after the last recorded call. */
    boolean appliesTo(RequestHistory history);

    /** How many recent calls the policy needs to see. */
    int getHistorySize();
}
