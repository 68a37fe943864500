/*
 * Blocks requests for a fixed 60 to 119 minutes after the latest recorded call was throttled.
 * RecordLimiter makes this the active policy when appliesTo sees a throttled last call, then
 * consults allowsRequest before each request. It comes after the exponential backoff policy in the
 * limiter's order, and unlike that policy it keeps no state that changes.
 */
package com.amazon.weblab.mobile.service.ratelimiter;

import android.os.SystemClock;

import com.amazon.weblab.mobile.service.ServiceCallStatus;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Rate limiting policy that controls throttled results from the Weblab service.
 */
@SuppressWarnings("WeakerAccess")
class ThrottledRequestRatePolicy implements RequestRatePolicy {
    public static final int ACCEPTED_MINUTES = 60;

    public final int throttleMinutes;

    public ThrottledRequestRatePolicy() {
        // nextInt(60) adds 0 to 59 minutes, chosen once per instance.
        this.throttleMinutes = ACCEPTED_MINUTES + new Random().nextInt(60);
    }

    @Override
    public final boolean allowsRequest(final RequestHistory history) {
        final List<RequestEntry> requests = Collections.unmodifiableList(history.requests);
        final RequestEntry latestRequest = requests.get(requests.size() - 1);
        // Any other status lets the request through.
        if (latestRequest.status != ServiceCallStatus.THROTTLED) {
            return true;
        }

        // Example: 75 minutes gives 4500000 ms, so a throttle recorded at 1000 ms is lifted only
        // after 4501000 ms.
        final long acceptAfterMillis = TimeUnit.MINUTES.toMillis(this.throttleMinutes);
        final long throttledTime = latestRequest.timestamp;
        final long backoffEnd = throttledTime + acceptAfterMillis;
        return backoffEnd < SystemClock.elapsedRealtime();
    }

    @Override
    public final boolean appliesTo(final RequestHistory history) {
        final List<RequestEntry> requests = Collections.unmodifiableList(history.requests);
        if (requests.size() < 1) {
            return false;
        }
        final boolean thisPolicyApplies = requests.get(requests.size() -1).status == ServiceCallStatus.THROTTLED;
        return thisPolicyApplies;
    }

    @Override
    public final int getHistorySize() {
        return 1;
    }
}
