/*
 * Holds one finished request: its session, customer and weblabs, how it ended, and when, in
 * milliseconds from SystemClock.elapsedRealtime at record time. RecordLimiter appends one entry
 * per call to its history, and the rate policies read the status and timestamp of the latest
 * entry.
 */
package com.amazon.weblab.mobile.service.ratelimiter;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.service.ServiceCallStatus;

import java.util.Collection;
import java.util.Set;

/**
 * Class to hold information about a request that completed.
 */
@SuppressWarnings("WeakerAccess")
class RequestEntry {
    public final SessionInfo session;
    public final CustomerInfo customer;
    public final Collection weblabs;
    public final ServiceCallStatus status;
    public final long timestamp;

    public RequestEntry(final SessionInfo session, final CustomerInfo customer, final Set weblabs,
                        final ServiceCallStatus status, final long timestamp) {
        this.session = session;
        this.customer = customer;
        this.weblabs = weblabs;
        this.status = status;
        this.timestamp = timestamp;
    }

    /**
     * Compares all five fields and calls methods on session, customer and weblabs, so those must
     * be non-null for equals and hashCode to work.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final RequestEntry that = (RequestEntry) o;

        if (timestamp != that.timestamp) {
            return false;
        }
        if (!session.equals(that.session)) {
            return false;
        }
        if (!customer.equals(that.customer)) {
            return false;
        }
        if (!weblabs.equals(that.weblabs)) {
            return false;
        }
        return status == that.status;
    }

    @Override
    public final int hashCode() {
        int result = session.hashCode();
        result = 31 * result + customer.hashCode();
        result = 31 * result + weblabs.hashCode();
        result = 31 * result + status.hashCode();
        // Folds the long into an int by xoring its two halves; a timestamp of 5000 has a zero high
        // half and contributes 5000.
        result = 31 * result + (int)(timestamp ^ (timestamp >>> 32));
        return result;
    }
}
