/*
 * Pairs a list of double values with a list of counts, checked at construction to be non-null,
 * non-empty and of equal length, and renders both as one string.
 */
package com.amazon.minerva.client.thirdparty.metric;

import java.util.List;
import java.util.Objects;

/**
 * This class creates an object with an array of values and an array of counts.
 */
public class AggregatedDouble {

    public final List<Double> values;
    public final List<Long> counts;


    /**
     * The lists are stored as passed, not copied, so the size checks hold for them as they were at
     * construction.
     */
    public AggregatedDouble(final List<Double> values, final List<Long> counts) {
        Objects.requireNonNull(values, "Values array cannot be null");
        Objects.requireNonNull(counts, "Counts array cannot be null");
        if (values.isEmpty() || counts.isEmpty()) {
            throw new IllegalArgumentException("Values and Counts cannot be empty!");
        }
        if (values.size() != counts.size()) {
            throw new IllegalArgumentException("Values and Counts must be the same length");
        }
        this.values = values;
        this.counts = counts;
    }


    @Override
    public String toString() {
        // Values [1.5, 2.0] with counts [3, 4] give "values:1.5,2.0;counts:3,4"; no comma follows
        // the last element of either list.
        StringBuilder sb = new StringBuilder().append("values:");
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i));
            if (i != values.size() - 1) {
                sb.append(",");
            }
        }
        sb.append(";").append("counts:");
        for (int i = 0; i < counts.size(); i++) {
            sb.append(counts.get(i));
            if (i != counts.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
