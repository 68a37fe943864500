/*
 * The main weblab client. It holds the session, the customer and a repository of treatment
 * assignments, and it guards repository access with a read-write lock. getWeblab turns a
 * registered weblab name into an assignment, saving the registered default treatment when the
 * repository has none. updateAsync fetches assignments for every registered weblab through the
 * rate limiter on the executor and saves them through applyTriggerResults, which drops results for
 * a session that has since changed. setMarketplaceId starts a new session, resets metrics and
 * reloads default assignments. The no-argument constructor sets no fields, so every field must be
 * assigned before any method is called.
 */
package com.amazon.weblab.mobile;

import android.content.Context;

import com.amazon.weblab.mobile.cache.ICacheRefresher;
import com.amazon.weblab.mobile.metrics.ApplicationContextHolder;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetric;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricClient;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.repository.IRepository;
import com.amazon.weblab.mobile.repository.RepositoryType;
import com.amazon.weblab.mobile.service.BasePathProvider;
import com.amazon.weblab.mobile.service.ITriggerRequestListener;
import com.amazon.weblab.mobile.service.ratelimiter.RequestsRateLimiter;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.IMobileWeblabRuntimeConfiguration;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.utils.TestUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class WeblabClientBase implements IMobileWeblabClient {
    /**
     * getWeblab checks this map first and builds the weblab straight from a hit, without taking
     * the lock or touching the repository.
     */
    public ConcurrentHashMap<String, TreatmentAssignment> assignments;
    public IMobileWeblabClientAttributes attributes;
    public CustomerInfo customerInfo;
    public ExecutorService executor;
    /**
     * The write lock covers changes to sessionInfo and to repository contents. The read lock
     * covers repository lookups and flush.
     */
    public ReentrantReadWriteLock lock;
    public MobileWeblabMetricClient metricClient;
    /**
     * The update that is running or ran last. While it is not done, updateAsync returns this same
     * future instead of submitting another.
     */
    public volatile Future pendingUpdate;
    /**
     * loadWithFallback may replace this with its fallback, and every later read and save then goes
     * to the fallback.
     */
    public IRepository repository;
    /**
     * Used both to fetch assignments during updates and as the service proxy given to each
     * WeblabBase.
     */
    public RequestsRateLimiter rateLimiter;
    public IMobileWeblabRuntimeConfiguration runtimeConfiguration;
    public SessionInfo sessionInfo;

    public WeblabClientBase() {
    }

    /**
     * The count rises with each fallback. From 0, loads run at 0 and 1; a second failure that
     * still has a fallback reaches 2 and throws.
     */
    public final void loadWithFallback(int attempt) throws MobileWeblabException {
        if (attempt > 1) {
            throw new MobileWeblabException("Retried too many times in repository");
        }
        try {
            this.repository.load();
        } catch (MobileWeblabException e) {
            if (this.repository.getFallback() != null) {
                // The switch is permanent: the failed repository is dropped before the fallback is
                // even tried.
                this.repository = this.repository.getFallback();
                loadWithFallback(attempt + 1);
                return;
            }
            // With no fallback repository, the load error is wrapped and rethrown.
            throw new MobileWeblabException(e);
        }
    }

    public final void applyTriggerResults(SessionInfo session, CustomerInfo customer, Map results) throws MobileWeblabException {
        boolean success;
        // The session comparison and the save happen under one write lock, so setMarketplaceId
        // cannot change the session between the check and the save.
        this.lock.writeLock().lock();
        try {
            // results of a request for an outdated session are dropped
            success = this.sessionInfo.equals(session);
            if (success) {
                this.repository.saveAssignments(results, customer);
            }
        } finally {
            this.lock.writeLock().unlock();
        }
        // The flush runs after the write lock is released and holds only the read lock, so other
        // readers can proceed during it while writers wait.
        if (success) {
            this.lock.readLock().lock();
            try {
                this.repository.flush();
            } finally {
                this.lock.readLock().unlock();
            }
        }
    }

    /**
     * Checks run in order: a null name throws IllegalArgumentException, "" throws
     * IllegalArgumentException ("can't be empty"), and a name with no registered default treatment
     * throws IllegalStateException.
     */
    @Override
    public IMobileWeblab getWeblab(String weblabName) {
        if (weblabName == null) {
            throw new IllegalArgumentException("weblabName can't be null");
        } else if (!weblabName.isEmpty()) {
            MobileWeblabClientAttributes clientAttributes = (MobileWeblabClientAttributes) this.attributes;
            Map<String, String> unmodifiableWeblabFallbacks = Collections.unmodifiableMap(clientAttributes.treatments);
            if (unmodifiableWeblabFallbacks.containsKey(weblabName)) {
                TreatmentAssignment assignment = this.assignments.get(weblabName);
                if (assignment != null) {
                    return new WeblabBase(assignment, this.sessionInfo, this.customerInfo, this.executor, this.rateLimiter, clientAttributes.identifier);
                }
                // store the registered fallback treatment when the repository has none yet
                boolean stored;
                // This first check takes only the read lock, which avoids the write lock when the
                // repository already holds the weblab.
                this.lock.readLock().lock();
                try {
                    stored = this.repository.hasAssignment(weblabName);
                } finally {
                    this.lock.readLock().unlock();
                }
                if (!stored) {
                    Map<String, TreatmentAssignment> fallbackAssignments = new HashMap<>();
                    String treatment = Collections.unmodifiableMap(clientAttributes.treatments).get(weblabName);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The default carries the registered treatment, the default version string,
                    // zero for both long values, false and the current time. It is then marked
                    // unlocked, so WeblabBase goes on to its canTrigger check instead of reporting
                    // OVERRIDDEN_LOCALLY.
                    TreatmentAssignment fallbackAssignment = new TreatmentAssignment(weblabName, treatment, "com.amazon.weblab.mobile.version.Default", 0L, 0L, false, currentTimeMillis);
                    fallbackAssignment.locked = false;
                    fallbackAssignments.put(weblabName, fallbackAssignment);
                    this.lock.writeLock().lock();
                    try {
                        // Checked again: an update may have saved the real assignment since.
                        if (!this.repository.hasAssignment(weblabName)) {
                            this.repository.saveAssignments(fallbackAssignments, this.customerInfo);
                        }
                    } finally {
                        this.lock.writeLock().unlock();
                    }
                }
                // The assignment is read back from the repository instead of using
                // fallbackAssignment, so whichever entry was actually saved is returned: this
                // default or one from a concurrent update.
                this.lock.readLock().lock();
                try {
                    TreatmentAssignment storedAssignment = this.repository.getAssignment(weblabName);
                    return new WeblabBase(storedAssignment, this.sessionInfo, this.customerInfo, this.executor, this.rateLimiter, clientAttributes.identifier);
                } finally {
                    this.lock.readLock().unlock();
                }
            } else {
                throw new IllegalStateException("No registered weblab for " + weblabName);
            }
        } else {
            throw new IllegalArgumentException("weblabName can't be empty");
        }
    }

    /**
     * Builds an entry for every registered weblab. With refresh, a stored assignment is kept and
     * its keepInCacheMillis reset to now. Every other weblab gets its registered default. The
     * repository is cleared unless refresh is true and startFresh is false. For example, (true,
     * false) keeps stored entries and overwrites them with themselves, while (false, false) clears
     * and saves only defaults. Stored entries are read before the clear, so a clear does not lose
     * them when refresh is true.
     */
    public final void reloadAssignments(boolean refresh, boolean startFresh) {
        Map<String, TreatmentAssignment> newAssignments = new HashMap<>();
        MobileWeblabClientAttributes clientAttributes = (MobileWeblabClientAttributes) this.attributes;
        for (Map.Entry<String, String> entry : Collections.unmodifiableMap(clientAttributes.treatments).entrySet()) {
            if (this.repository.hasAssignment(entry.getKey()) && refresh) {
                TreatmentAssignment currentAssignment = this.repository.getAssignment(entry.getKey());
                currentAssignment.keepInCacheMillis = Calendar.getInstance().getTimeInMillis();
                newAssignments.put(entry.getKey(), currentAssignment);
                continue;
            }
            TreatmentAssignment fallbackAssignment = new TreatmentAssignment(entry.getKey(), entry.getValue(), "com.amazon.weblab.mobile.version.Default", 0L, 0L, false, System.currentTimeMillis());
            fallbackAssignment.locked = false;
            newAssignments.put(entry.getKey(), fallbackAssignment);
        }
        if (startFresh) {
            this.repository.clear();
        } else if (!refresh) {
            this.repository.clear();
        }
        this.repository.setSessionInfo(this.sessionInfo);
        this.repository.setApplicationVersion(clientAttributes.appVersion);
        this.repository.saveAssignments(newAssignments, this.customerInfo);
    }

    /**
     * For LAZY and FLATBUFFERS repositories, the clearing rule is the same as in
     * reloadAssignments, but no default entries are written. Defaults are instead saved one at a
     * time when getWeblab finds no stored assignment. Every other type goes through
     * reloadAssignments.
     */
    public final void reloadForRepositoryType(boolean refresh, boolean startFresh, RepositoryType repoType) {
        if (repoType.equals(RepositoryType.LAZY) || repoType.equals(RepositoryType.FLATBUFFERS)) {
            if (startFresh || !refresh) {
                this.repository.clear();
            }
            this.repository.setSessionInfo(this.sessionInfo);
            this.repository.setApplicationVersion(((MobileWeblabClientAttributes) this.attributes).appVersion);
            return;
        }
        reloadAssignments(refresh, startFresh);
    }

    @Override
    public String getMarketplaceId() {
        return this.sessionInfo.marketplaceId;
    }

    @Override
    public void setMarketplaceId(String marketplaceId) {
        // The session ID is kept and only the marketplace changes. If the new session equals the
        // current one, nothing is reset.
        SessionInfo newSession = new SessionInfo(this.sessionInfo.sessionId, marketplaceId);
        this.lock.writeLock().lock();
        try {
            if (!this.sessionInfo.equals(newSession)) {
                // Replacing sessionInfo under the write lock makes later applyTriggerResults calls
                // carrying the old session discard their results.
                this.sessionInfo = newSession;
                // Metrics gathered for the old marketplace are flushed and cleared before a metric
                // client for the new marketplace is built.
                MobileWeblabMetric.flushMetrics(true);
                MobileWeblabMetric.metricInfos.clear();
                BasePathProvider basePathProvider = new BasePathProvider();
                Context context = ApplicationContextHolder.applicationContext;
                if (context != null) {
                    this.metricClient = new MobileWeblabMetricClient(context, context.getPackageName(), basePathProvider.lookupMarketplace(newSession.marketplaceId));
                    // (false, false) clears the repository and saves the registered defaults, so
                    // assignments fetched for the old marketplace are not served. This runs while
                    // the write lock is still held.
                    reloadAssignments(false, false);
                    return;
                }
                // When this is thrown, sessionInfo has already changed and metrics have already
                // been flushed. The finally block still releases the write lock.
                throw new IllegalStateException("application context has not been set");
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * synchronized so two callers cannot both see no running update and each submit a task.
     */
    @Override
    public synchronized Future updateAsync() {
        if (this.pendingUpdate != null) {
            if (!this.pendingUpdate.isDone()) {
                if (TestUtils.isTestMode()) {
                    TestUtils.logDebug("updateAsync:already in flight - parameters: directedId=" + this.customerInfo.customerId + ", sessionId=" + this.sessionInfo.sessionId + ", marketplaceId=" + this.sessionInfo.marketplaceId + " ");
                }
                return this.pendingUpdate;
            }
        }
        if (TestUtils.isTestMode()) {
            TestUtils.logDebug("updateAsync:enqueued - parameters: directedId=" + this.customerInfo.customerId + ", sessionId=" + this.sessionInfo.sessionId + ", marketplaceId=" + this.sessionInfo.marketplaceId + " ");
        }
        this.pendingUpdate = this.executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws MobileWeblabException {
                if (TestUtils.isTestMode()) {
                    TestUtils.logDebug("updateImpl:start - parameters: directedId=" + WeblabClientBase.this.customerInfo.customerId + ", sessionId=" + WeblabClientBase.this.sessionInfo.sessionId + ", marketplaceId=" + WeblabClientBase.this.sessionInfo.marketplaceId + " ");
                }
                WeblabClientBase.this.lock.readLock().lock();
                // The session is captured once. If setMarketplaceId changes it during the request,
                // applyTriggerResults compares against this copy and drops the results.
                SessionInfo session = WeblabClientBase.this.sessionInfo;
                WeblabClientBase.this.lock.readLock().unlock();
                Set<String> killswitches = new HashSet<>();
                int previousTreatmentsSize;
                // request again while weblabs were registered during the previous request
                do {
                    // Example: five weblabs are registered when the request starts and six when it
                    // returns. The loop then runs again and requests all six, and it stops once
                    // the count is the same before and after a request.
                    previousTreatmentsSize = Collections.unmodifiableMap(((MobileWeblabClientAttributes) WeblabClientBase.this.attributes).treatments).size();
                    CustomerInfo customer = new CustomerInfo(WeblabClientBase.this.customerInfo.customerId);
                    // A MobileWeblabException from the rate limiter or from applyTriggerResults
                    // ends the task, and the returned future's get throws an ExecutionException.
                    WeblabClientBase.this.applyTriggerResults(session, customer, WeblabClientBase.this.rateLimiter.getTreatmentAssignments(session, customer, Collections.unmodifiableMap(((MobileWeblabClientAttributes) WeblabClientBase.this.attributes).treatments).keySet()).assignments);
                } while (previousTreatmentsSize != Collections.unmodifiableMap(((MobileWeblabClientAttributes) WeblabClientBase.this.attributes).treatments).size());
                if (TestUtils.isTestMode()) {
                    TestUtils.logDebug("updateImpl:end");
                }
                return true;
            }
        });
        return this.pendingUpdate;
    }

    @Override
    public String getDirectedId() {
        return this.customerInfo.customerId;
    }

    @Override
    public void setDirectedId(String directedId) {
        // The shared CustomerInfo is changed in place, so WeblabBase objects already handed out
        // use the new ID in trigger tasks that run later. Null or "" both store null.
        CustomerInfo customer = this.customerInfo;
        String customerId = null;
        if (!(directedId == null || directedId.isEmpty())) {
            customerId = directedId;
        }
        customer.customerId = customerId;
    }

    /**
     * Applies trigger results pushed by the service, passing them through the same session check
     * as updates.
     */
    public class ServiceListener implements ITriggerRequestListener {
        @Override
        public void onTriggerResult(SessionInfo session, CustomerInfo customer, Map results) {
            try {
                WeblabClientBase.this.applyTriggerResults(session, customer, results);
            } catch (MobileWeblabException e) {
                // a failed update keeps the current assignments
            }
        }
    }

    /**
     * A cache refresh starts an update. If one is already running, that update's future is reused.
     */
    public class CacheListener implements ICacheRefresher {
        @Override
        public void refresh() {
            WeblabClientBase.this.updateAsync();
        }
    }
}
