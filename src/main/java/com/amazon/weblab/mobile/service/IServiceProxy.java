package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Set;

/**
 * The interface separates how the framework talks to the service client. All invocations are
 * synchronous. We are exposing only two methods to the outside. trigger and getTreatmentAssignments
 *
 */
public interface IServiceProxy
{
    /**
     * Get treatment assignments for the set of weblabs.
     *
     * @param sessionInfo   The session info.
     * @param customerInfo  The customer info.
     * @param weblabs       The weblabs to query the treatments for.
     * @return              The treatment assignment response.
     * @throws MobileWeblabException
     */
    MobileWeblabGetTreatmentAssignmentResponse getTreatmentAssignments(SessionInfo sessionInfo,
            CustomerInfo customerInfo, Set<String> weblabs) throws MobileWeblabException;

    /**
     * Trigger a treatment.
     *
     * @param customerInfo  The customer info.
     * @param sessionInfo   The session info.
     * @param assignment    The assignment to trigger.
     * @return              The result of the trigger logging
     * @throws MobileWeblabException
     */
    MobileWeblabTriggerResult trigger(CustomerInfo customerInfo, SessionInfo sessionInfo,
                                      TreatmentAssignment assignment) throws MobileWeblabException;
}
