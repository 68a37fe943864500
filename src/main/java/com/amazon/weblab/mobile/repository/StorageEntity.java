/*
 * Holds its three values as given, without copying. The constructor takes a raw Map and stores it
 * in a typed field, so nothing checks that its keys are Strings and its values
 * TreatmentAssignments.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Map;

/**
 * What a storage writes and reads: the app version, the session and the assignments by weblab.
 */
class StorageEntity {
    public final String appVersion;
    public final SessionInfo sessionInfo;
    public final Map<String, TreatmentAssignment> assignments;

    public StorageEntity(String appVersion, SessionInfo sessionInfo, Map assignments) {
        this.appVersion = appVersion;
        this.sessionInfo = sessionInfo;
        this.assignments = assignments;
    }
}
