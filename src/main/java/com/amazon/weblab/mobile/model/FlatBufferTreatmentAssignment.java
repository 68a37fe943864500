/*
 * Wraps a deserialized Assignment record and answers every TreatmentAssignment getter by reading
 * that record on each call instead of the inherited fields; only the weblab name is copied out, at
 * construction, through the base constructor's null-or-empty check.
 */
package com.amazon.weblab.mobile.model;

import com.amazon.weblab.mobile.model.flatbuffer.Assignment;

/**
 * A {@link TreatmentAssignment} that uses Flatbuffers deserialization to populate the data.
 */
public class FlatBufferTreatmentAssignment extends TreatmentAssignment {

    public final Assignment assignment;

    public FlatBufferTreatmentAssignment(final Assignment assignment) {
        super(assignment.weblab());
        this.assignment = assignment;
    }

    @Override
    public final boolean canTrigger() {
        return assignment.canTrigger();
    }

    @Override
    public final boolean isLocked() {
        return assignment.isLocked();
    }

    @Override
    public final String getVersion() {
        return assignment.version();
    }

    @Override
    public final String getTreatment() {
        return assignment.treatment();
    }

    /**
     * The record's value is multiplied by 1000 here and in getSuggestedExpiration, so a stored 5
     * is returned as 5000; getKeepInCacheDateInMillis returns its value unscaled.
     */
    @Override
    public final Long getDateModified() {
        return assignment.dateModified() * 1000L;
    }

    @Override
    public final Long getSuggestedExpiration() {
        return assignment.suggestedExpiration() * 1000L;
    }

    @Override
    public final long getKeepInCacheDateInMillis() {
        return assignment.keepInCacheDateInMillis();
    }
}
