package com.amazon.weblab.mobile.model;

import com.amazon.weblab.mobile.model.flatbuffer.Assignment;

/**
 * A {@link TreatmentAssignment} that uses Flatbuffers deserialization to populate the data.
 */
public class FlatBufferTreatmentAssignment extends TreatmentAssignment {

    public final Assignment assignment;

    /**
     * If the weblab field is absent, null is passed to the superclass constructor, which throws
     * IllegalArgumentException.
     */
    public FlatBufferTreatmentAssignment(final Assignment assignment) {
        // each field is read at its table offset; an offset of 0 means the field is absent
        super(assignment.a(4) != 0 ? assignment.b(assignment.a(4) + assignment.a) : null);
        this.assignment = assignment;
    }

    @Override
    public final boolean canTrigger() {
        int offset = assignment.a(14);
        // Any nonzero stored value reads as true; an absent field reads as false.
        return offset != 0 && assignment.b.get(offset + assignment.a) != 0;
    }

    @Override
    public final boolean isLocked() {
        int offset = assignment.a(18);
        return offset != 0 && assignment.b.get(offset + assignment.a) != 0;
    }

    @Override
    public final String getVersion() {
        int offset = assignment.a(8);
        return offset != 0 ? assignment.b(offset + assignment.a) : null;
    }

    @Override
    public final String getTreatment() {
        int offset = assignment.a(6);
        return offset != 0 ? assignment.b(offset + assignment.a) : null;
    }

    @Override
    public final Long getDateModified() {
        int offset = assignment.a(10);
        // The stored value is multiplied by 1000, and an absent field gives 0. For example, a
        // stored 5 becomes 5000.
        return (offset != 0 ? assignment.b.getLong(offset + assignment.a) : 0L) * 1000L;
    }

    @Override
    public final Long getSuggestedExpiration() {
        int offset = assignment.a(12);
        return (offset != 0 ? assignment.b.getLong(offset + assignment.a) : 0L) * 1000L;
    }

    @Override
    public final long getKeepInCacheDateInMillis() {
        // Reads the same field as getDateModified but without the factor of 1000, so a stored 5
        // gives 5 here and 5000 there.
        int offset = assignment.a(10);
        return offset != 0 ? assignment.b.getLong(offset + assignment.a) : 0L;
    }
}
