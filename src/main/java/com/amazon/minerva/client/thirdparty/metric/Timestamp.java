package com.amazon.minerva.client.thirdparty.metric;

import java.util.Objects;
import java.util.TimeZone;

/**
 * Timestamp represents a point in time with associated time zone.
 *
 */
public final class Timestamp {
    /** The epoch time in milliseconds. */
    public final long epochMillis;

    /** The time zone of the timestamp. */
    public final TimeZone timeZone;


    /**
     * Timestamp with time zone specified.
     *
     * @param epochMillis time in milliseconds since January 1, 1970
     * @param timeZone specific time zone of this {@link Timestamp}
     */
    public Timestamp(final long epochMillis, final TimeZone timeZone) {
        this.epochMillis = epochMillis;
        this.timeZone = timeZone;
    }

    /**
     * Create a {@link Timestamp} for time <b>now</b> with default time zone.
     *
     * @return a new {@link Timestamp} for time now
     */
    public static Timestamp now() {
        // The default zone is read on each call.
        return new Timestamp(System.currentTimeMillis(), TimeZone.getDefault());
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || Timestamp.class != other.getClass()) {
            return false;
        }

        Timestamp timestamp = (Timestamp) other;
        // The same instant in two different zones is not equal.
        return epochMillis == timestamp.epochMillis && Objects.equals(timeZone, timestamp.timeZone);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal timestamps share a hash.
        return Objects.hash(epochMillis, timeZone);
    }

    @Override
    public String toString() {
        // e.g. 1500 ms in zone UTC gives "1500@UTC"; a null timeZone throws here.
        return epochMillis + "@" + timeZone.getID();
    }
}
