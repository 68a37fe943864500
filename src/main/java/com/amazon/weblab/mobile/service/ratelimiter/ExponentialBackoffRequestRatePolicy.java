/*
 * Decides whether a request may go out after the latest recorded call ended in an internal server
 * error, by waiting a backoff period plus a per-instance jitter. RecordLimiter calls appliesTo
 * after each recorded call and, while it is the active policy, asks allowsRequest before the next
 * one. Each allowed request doubles the backoff, up to one hour, and any call with another status
 * resets it to two seconds. RequestsRateLimiter gives the same instance to both of its limiters,
 * so they share backoffSeconds.
 */
package com.amazon.weblab.mobile.service.ratelimiter;

import android.os.SystemClock;

import com.amazon.weblab.mobile.service.ServiceCallStatus;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Rate limiting policy that applies exponential backoff on internal server errors.
 */
@SuppressWarnings("WeakerAccess")
class ExponentialBackoffRequestRatePolicy implements RequestRatePolicy {
    public static final int ACCEPTED_SECONDS = (int)TimeUnit.SECONDS.convert(2, TimeUnit.SECONDS);

    /**
     * Random number of seconds added to the backoff period.
     */
    public final int jitterSeconds;
    public int backoffSeconds;

    public ExponentialBackoffRequestRatePolicy() {
        // Drawn once per instance, from 0 to 59 seconds, so every retry adds the same jitter.
        this.jitterSeconds = new Random().nextInt(60);
        this.backoffSeconds = ACCEPTED_SECONDS;
    }

    @Override
    public final boolean allowsRequest(final RequestHistory history) {
        final List<RequestEntry> requests = Collections.unmodifiableList(history.requests);
        // Expects a non-empty history, which holds while appliesTo has made this the active
        // policy.
        final RequestEntry latestRequest = requests.get(requests.size() - 1);
        final long latestRequestTime = latestRequest.timestamp;
        final long now = SystemClock.elapsedRealtime();
        final long elapsedTime = now - latestRequestTime;
        // Example: a backoff of 4 and a jitter of 10 give 14000 ms, so a request 14001 ms after
        // the error is allowed.
        final long acceptAfterMillis = TimeUnit.SECONDS.toMillis(backoffSeconds + jitterSeconds);

        final boolean lastCallWasServerError = latestRequest.status == ServiceCallStatus.INTERNAL_SERVER_ERROR;
        final boolean retryBackoffPeriodHasSurpassed = elapsedTime > acceptAfterMillis;

        final boolean allowRequest = !(lastCallWasServerError && !retryBackoffPeriodHasSurpassed);

        // Starting from 2 seconds, the backoff runs 2, 4, 8 … 2048; the next doubling, 4096, is
        // cut to 3600.
        if (allowRequest) {
            // Double the backoff period for the next retry, up to one hour.
            backoffSeconds = Math.min(backoffSeconds * 2, (int)TimeUnit.SECONDS.convert(1, TimeUnit.HOURS));
        }

        return allowRequest;
    }

    @Override
    public final boolean appliesTo(final RequestHistory history) {
        final List<RequestEntry> requests = Collections.unmodifiableList(history.requests);
        if (requests == null || requests.size() < 1) {
            return false;
        }
        final boolean thisPolicyApplies = requests.get(requests.size() -1).status == ServiceCallStatus.INTERNAL_SERVER_ERROR;

        if (!thisPolicyApplies) {
            // Resetting here ends the backoff sequence, so the next server error starts again from
            // two seconds.
            backoffSeconds = ACCEPTED_SECONDS;
        }

        return thisPolicyApplies;
    }

    @Override
    public final int getHistorySize() {
        return 1;
    }
}
