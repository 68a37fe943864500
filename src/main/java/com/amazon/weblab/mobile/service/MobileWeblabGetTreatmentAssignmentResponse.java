/*
 * Holds one final reference: the field cannot be pointed elsewhere, but the map behind it is
 * shared with whoever passed it in, so its contents can change after construction.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Map;

/**
 * Assignments returned by an assignments call, by weblab name. The map is kept as given; the
 * repository removes entries from it while saving.
 */
public class MobileWeblabGetTreatmentAssignmentResponse {
    public final Map<String, TreatmentAssignment> assignments;

    public MobileWeblabGetTreatmentAssignmentResponse(Map<String, TreatmentAssignment> assignments) {
        this.assignments = assignments;
    }
}
