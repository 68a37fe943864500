/*
 * Holds one decoded metric event as Ion values: name and category symbols, a timestamp, a string
 * payload and an attribute struct, fixed at construction, plus a mutable label and sequence
 * number. Equality and hashing use only the five Ion fields, so events compare by content and can
 * serve as map keys.
 */
package com.amazon.minerva.client.thirdparty.metric;

import com.amazon.ion.IonString;
import com.amazon.ion.IonStruct;
import com.amazon.ion.IonSymbol;
import com.amazon.ion.IonTimestamp;

import java.util.Objects;

/**
 * Ion version of MetricEvent.
 *
 */
public class IonMetricEvent {
    public final IonSymbol nameSymbol;
    public final IonSymbol categorySymbol;
    public final IonTimestamp timestamp;
    public final IonString payload;
    public final IonStruct attributes;
    /**
     * Left out of equals and hashCode, so events differing only in label or sequence number
     * compare equal.
     */
    public String label;
    public long sequenceNumber;

    public IonMetricEvent(final IonSymbol nameSymbol, final IonSymbol categorySymbol, final IonTimestamp timestamp,
                          final IonString payload, final IonStruct attributes) {
        this.nameSymbol = nameSymbol;
        this.categorySymbol = categorySymbol;
        this.timestamp = timestamp;
        this.payload = payload;
        this.attributes = attributes;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IonMetricEvent event = (IonMetricEvent) o;

        // Objects.equals lets any field be null, and two null fields match each other.
        return Objects.equals(nameSymbol, event.nameSymbol) && Objects.equals(categorySymbol, event.categorySymbol)
               && Objects.equals(timestamp, event.timestamp) && Objects.equals(payload, event.payload)
               && Objects.equals(attributes, event.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nameSymbol, categorySymbol, timestamp, payload, attributes);
    }

}
