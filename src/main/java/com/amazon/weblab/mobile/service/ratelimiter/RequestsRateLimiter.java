package com.amazon.weblab.mobile.service.ratelimiter;

import android.os.SystemClock;
import android.util.Log;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.service.IServiceProxy;
import com.amazon.weblab.mobile.service.InternalServerErrorException;
import com.amazon.weblab.mobile.service.MobileWeblabGetTreatmentAssignmentResponse;
import com.amazon.weblab.mobile.service.ServiceCallStatus;
import com.amazon.weblab.mobile.service.ThrottledServiceCallException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Set;

/**
 * This service proxy puts a rate limit on requests sent to {@link IServiceProxy} implementations. This allows the host
 * (e.g. an application) not to worry about request rate, as long as it can handle and ignore errors informing that the
 * request was denied.
 * <p>
 * Said that, requests are automatically denied depending on recent previous behavior:
 * </p>
 * <ul>
 *   <li>A request will fail immediately if the last one was a throttled request and the back-off period didn't elapse
 *       yet;</li>
 *   <li>A request will fail immediately if the last one failed with internal server error and the exponential
 *       back-off period didn't elapse yet.</li>
 * </ul>
 */
public final class RequestsRateLimiter implements IServiceProxy {
    public final IServiceProxy service;
    public final RecordLimiter<MobileWeblabGetTreatmentAssignmentResponse> assignmentLimiter;
    public final RecordLimiter<MobileWeblabTriggerResult> triggerLimiter;

    /**
     * Constructs a new rate limited service proxy. Here we choose the {@link RequestRatePolicy} instances we want to
     * use to rate limit requests. Each one will check the last recorded call and decide whether it applies or not.
     *
     * @param service the {@link IServiceProxy} service proxy to rate limit
     */
    public RequestsRateLimiter(final IServiceProxy service) {
        // Order is priority. The first policy that applies to the last call wins.
        final ArrayList<RequestRatePolicy> policies = new ArrayList<>(2);
        policies.add(new ExponentialBackoffRequestRatePolicy());
        policies.add(new ThrottledRequestRatePolicy());

        this.service = service;
        this.assignmentLimiter = new RecordLimiter<>(policies);
        // Both limiters get the same policy instances. The backoff state in the exponential policy
        // is therefore shared between trigger and assignment calls, though each limiter keeps its
        // own history.
        this.triggerLimiter = new RecordLimiter<>(policies);
    }

    @Override
    public MobileWeblabTriggerResult trigger(
        final CustomerInfo customer,
        final SessionInfo session,
        final TreatmentAssignment treatmentAssignment)
            throws MobileWeblabException {

        final Set weblabs = Collections.singleton(treatmentAssignment.weblab);
        // Rejected before any rate check or service call, so nothing is recorded.
        if (session == null) {
            throw new IllegalArgumentException("Session can't be null");
        }
        if (weblabs == null) {
            throw new IllegalArgumentException("Weblab list can't be null");
        }

        return triggerLimiter.executeWithRateLimit(new Operation<MobileWeblabTriggerResult>() {
            @Override
            public MobileWeblabTriggerResult execute() throws MobileWeblabException {
                return service.trigger(customer, session, treatmentAssignment);
            }
        }, session, customer, weblabs);
    }

    @Override
    public MobileWeblabGetTreatmentAssignmentResponse getTreatmentAssignments(
            final SessionInfo session,
            final CustomerInfo customer,
            final Set weblabs) throws MobileWeblabException {

        if (session == null) {
            throw new IllegalArgumentException("Session can't be null");
        }
        if (weblabs == null) {
            throw new IllegalArgumentException("Weblab list can't be null");
        }

        return assignmentLimiter.executeWithRateLimit(new Operation<MobileWeblabGetTreatmentAssignmentResponse>() {
            @Override
            public MobileWeblabGetTreatmentAssignmentResponse execute() throws MobileWeblabException {
                return service.getTreatmentAssignments(session, customer, weblabs);
            }
        }, session, customer, weblabs);
    }

    /**
     * This interface represents any service operation that a {@link RequestsRateLimiter} can rate limit.
     *
     * @param <T> the return type of the operation
     */
    public interface Operation<T> {
        /**
         * Executes the operation, returning any value and throwing an exception.
         *
         * @return any value
         * @throws MobileWeblabException if the operation fails for any reason
         */
        T execute() throws MobileWeblabException;
    }

    /**
     * An {@code RecordLimiter} knows which {@link RequestRatePolicy} instances are available, and will choose one that
     * applies, if any, depending on the last request details (supplied by the {@link RequestHistory}).
     *
     * @param <T> the return type generic for the {@link Operation} parameter of
     *            {@link #executeWithRateLimit(Operation, SessionInfo, CustomerInfo, Set)}
     */
    public static class RecordLimiter<T> {
        public final ArrayList<RequestRatePolicy> policies = new ArrayList<>();
        public final RequestHistory history;
        /**
         * Starts as the allow-all policy. Only recordCall changes it afterwards.
         */
        public RequestRatePolicy activePolicy;

        /**
         * Instantiates a new {@link RecordLimiter} object with a given set of policies to choose from in order to
         * decide whether a request should be allowed to proceed or not.
         *
         * @param policies the ordered list of policies to check against; must be ordererd in the right priority since
         *                 the first found will have prevalence over lower priority ones
         */
        public RecordLimiter(final ArrayList<RequestRatePolicy> policies) {
            this.policies.addAll(policies);
            // Allow-all always applies, so appending it last guarantees the policy search in
            // recordCall always finds one.
            this.policies.add(new AllowAllRequestRatePolicy());
            this.activePolicy = this.policies.get(this.policies.size() - 1);

            // History keeps as many entries as the most demanding policy needs. With the policies
            // built here that is 1.
            int historySize = 0;
            for (final RequestRatePolicy policy : this.policies) {
                historySize = Math.max(historySize, policy.getHistorySize());
            }

            this.history = new RequestHistory(historySize);
        }

        /**
         * Executes the {@code operation} sent, after verifying all the applicable {@link RequestRatePolicy} instances
         * and records the result to affect the next call and only if the {@code operation} is allowed to proceed.
         *
         * @param operation the operation that eill be executed
         * @param session session data to record in the {@link RequestHistory} after the call
         * @param customer customer data to record in the {@link RequestHistory} after the call
         * @param weblabs weblab data to record in the {@link RequestHistory} after the call
         * @return anything {@code operation} may return
         * @throws MobileWeblabException if the request is denied or {@code operation} throws
         */
        public final T executeWithRateLimit(final Operation<T> operation,
                                      final SessionInfo session,
                                      final CustomerInfo customer,
                                      final Set weblabs) throws MobileWeblabException {
            // The lock covers only the policy check. The service call runs unlocked, so several
            // calls may pass the check before any result is recorded.
            synchronized (this) {
                // A denied request throws before the try block, so it is never recorded and never
                // changes the history or the active policy.
                if (activePolicy != null && !activePolicy.allowsRequest(history)) {
                    Log.d("MWAC", activePolicy.getClass().getSimpleName() + " rejected the request");
                    throw new MobileWeblabException(activePolicy.getClass().getSimpleName() + " rejected the request");
                } else if (activePolicy != null && activePolicy.getClass() != AllowAllRequestRatePolicy.class) {
                    Log.d("MWAC", activePolicy.getClass().getSimpleName() + " allowed the request");
                }
            }
            // Any failure other than throttling or internal server error, including unchecked
            // exceptions, is recorded as ERROR.
            ServiceCallStatus status = ServiceCallStatus.ERROR;
            try {
                final T result = operation.execute();
                status = ServiceCallStatus.SUCCESSFUL;
                return result;
            } catch (final ThrottledServiceCallException ex) {
                status = ServiceCallStatus.THROTTLED;
                throw ex;
            } catch (final InternalServerErrorException ex) {
                status = ServiceCallStatus.INTERNAL_SERVER_ERROR;
                throw ex;
            } finally {
                // Every executed call is recorded, whether it succeeded or failed, so the next
                // check sees its outcome.
                recordCall(session, customer, weblabs, status);
            }
        }

        public final synchronized void recordCall(final SessionInfo session, final CustomerInfo customer,
                                                  final Set weblabs, final ServiceCallStatus status) {
            // elapsedRealtime is monotonic since boot, and the policies compare against the same
            // clock.
            final RequestEntry entry = new RequestEntry(session, customer, weblabs, status,
                    SystemClock.elapsedRealtime());
            final LinkedList<RequestEntry> requests = this.history.requests;
            requests.addLast(entry);
            // Keep only the most recent entries the policies need.
            if (requests.size() > this.history.capacity) {
                // Oldest entries are dropped first. With capacity 1, only the latest call remains.
                requests.removeFirst();
            }

            // The first policy that applies to the last call becomes the active one; the allow-all policy is last
            // and always applies.
            for (final RequestRatePolicy policy : this.policies) {
                if (policy.appliesTo(history)) {
                    activePolicy = policy;
                    break;
                }
            }
        }
    }

    // Fallback policy that always applies and allows every request.
    public static class AllowAllRequestRatePolicy implements RequestRatePolicy {
        /**
         * Private, but the enclosing class can still create it.
         */
        private AllowAllRequestRatePolicy() {}

        @Override
        public final boolean allowsRequest(final RequestHistory history) {
            return true;
        }

        @Override
        public final boolean appliesTo(final RequestHistory history) {
            return true;
        }

        @Override
        public final int getHistorySize() {
            return 0;
        }
    }
}
