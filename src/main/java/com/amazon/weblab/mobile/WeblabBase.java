/*
 * A single weblab as seen by one session and customer. It returns the assignment's treatment at
 * once and records the trigger on a background executor. The constructor fails fast on null
 * collaborators, a null or empty client identifier, or an executor that has been shut down.
 * getTreatmentAndTriggerResult reads the treatment synchronously, then submits a task that decides
 * whether to call the service, and wraps both in the result.
 */
package com.amazon.weblab.mobile;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.service.IServiceProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

class WeblabBase implements IMobileWeblab {
    public final TreatmentAssignment assignment;
    public final CustomerInfo customer;
    public final ExecutorService executor;
    public final IServiceProxy serviceProxy;
    public final SessionInfo session;

    public WeblabBase(TreatmentAssignment assignment, SessionInfo session, CustomerInfo customer, ExecutorService executor, IServiceProxy serviceProxy, String clientIdentifier) {
        if (session == null) {
            throw new IllegalArgumentException("session can't be null");
        }
        if (customer == null) {
            throw new IllegalArgumentException("customer can't be null");
        }
        if (executor == null) {
            throw new IllegalArgumentException("executor can't be null");
        }
        // A shut-down executor would reject the trigger task later with RejectedExecutionException
        // at submit, so it is refused here instead.
        if (executor.isShutdown()) {
            throw new IllegalArgumentException("executor can't be shut down");
        }
        if (serviceProxy == null) {
            throw new IllegalArgumentException("proxy can't be null");
        }
        if (clientIdentifier == null || clientIdentifier.isEmpty()) {
            throw new IllegalArgumentException("clientIdentifier can't be null nor empty");
        }
        this.assignment = assignment;
        this.session = session;
        this.customer = customer;
        this.executor = executor;
        this.serviceProxy = serviceProxy;
    }

    @Override
    public IMobileWeblabTreatmentAndTriggerResult getTreatmentAndTriggerResult() {
        // Exceptions thrown by serviceProxy.trigger, including MobileWeblabException, come out of
        // the future's get as an ExecutionException, not out of this method.
        Callable<MobileWeblabTriggerResult> task = new Callable<MobileWeblabTriggerResult>() {
            @Override
            public MobileWeblabTriggerResult call() throws MobileWeblabException {
                // A locally locked assignment never reaches the service and reports
                // OVERRIDDEN_LOCALLY. One that cannot trigger reports OVERRIDDEN. Only the rest
                // call the service.
                if (assignment.isLocked()) {
                    return MobileWeblabTriggerResult.OVERRIDDEN_LOCALLY;
                }
                if (!assignment.canTrigger()) {
                    return MobileWeblabTriggerResult.OVERRIDDEN;
                }
                // The customer ID is read when the task runs, not when it was submitted, and is
                // copied into a new CustomerInfo so the service call sees a single value.
                return serviceProxy.trigger(new CustomerInfo(customer.customerId), session, assignment);
            }
        };
        // The treatment is read before submitting, so the caller gets it even if the trigger task
        // sits in the queue or fails.
        String treatment = this.assignment.getTreatment();
        Future<MobileWeblabTriggerResult> trigger = this.executor.submit(task);
        return new MobileWeblabTreatmentAndTriggerResult(treatment, trigger);
    }
}
