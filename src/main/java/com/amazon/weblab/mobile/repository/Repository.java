/*
 * Keeps an in-memory map from weblab name to TreatmentAssignment on top of an IStorage, and
 * mirrors the entries for PlatformWeblabs constants into PlatformWeblabsGlobalState. load reads a
 * StorageEntity and merges its version, session and assignments into the fields. saveAssignments
 * merges fresh results, tracking dirty flags and carrying over keep-in-cache dates. flush checks
 * that version, session and a non-empty map are set, then writes a snapshot with expired entries
 * dropped. Only clear synchronizes on the lock object.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.cache.ICachePolicy;
import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.utils.TestUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * {@inheritDoc}
 */
class Repository implements IRepository {

    /**
     * Reference to the Cache Policy.
     */
    public final ICachePolicy cachePolicy;

    /**
     * Reference to file storage manager.
     */
    public final IStorage storage;

    /**
     * Map between weblab name and treatment assignments.
     */
    public final HashMap assignments;

    /**
     * Internal customer info used for modeling transactions.
     */
    public final CustomerInfo customerInfo;

    /**
     * Internal session info used for dependencies modeling.
     */
    public SessionInfo sessionInfo;

    /**
     * Internal value for the cached application version.
     */
    public String applicationVersion;

    /**
     * Secondary repository.
     */
    public IRepository fallback;

    /**
     * Locker object for concurrent operations.
     */
    public final Object lock = new Object();


    /**
     * Instantiates the assignments storage as well as descriptor to the source file
     * for persisting content in disk.
     *
     * @param policy cache policy used for calculating the duration for cache entries on disk
     *
     * @param fileStorage file storage manager
     */
    public Repository(final ICachePolicy policy, final FileStorage fileStorage) {
        // customerInfo is final and starts with a null customerId; saveAssignments changes that id
        // in place rather than replacing the object.
        this.cachePolicy = policy;
        this.storage = fileStorage;
        this.assignments = new HashMap();
        this.customerInfo = new CustomerInfo(null);
    }

    /**
     * Removes treatment assignments that are on the default version or whose keep-in-cache
     * date is more than 30 days away from now.
     *
     * @param assignments incoming map of assignments
     */
    public static void removeExpired(final HashMap assignments) {
        // Entries are removed through the iterator, because removing from the map inside the loop
        // would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, TreatmentAssignment>> iterator =
                assignments.entrySet().iterator();


        while (iterator.hasNext()) {
            TreatmentAssignment ta = iterator.next().getValue();
            // The difference is absolute, so a keep date more than 30 days (2,592,000,000 ms) in
            // either the past or the future counts as expired.
            boolean isExpired = Math.abs(ta.getKeepInCacheDateInMillis()
                    - System.currentTimeMillis()) > TimeUnit.MILLISECONDS.convert(30L, TimeUnit.DAYS);
            boolean isDefaultTreatmentVersion = ta.getVersion().equals("com.amazon.weblab.mobile.version.Default");

            // An entry survives only when it is not on the default version and is inside the
            // 30-day window; either condition alone removes it.
            if (!isDefaultTreatmentVersion && !isExpired) {
                continue;
            }

            iterator.remove();
        }
    }

    /**
     * Copy the assignments with the enum weblabs to the global state after
     * they are loaded.
     *
     * @param fromStorage incoming assignments
     */
    public static void applyToGlobalState(final Map fromStorage) {
        // Each enum constant is looked up by its weblab name; missing names are skipped, and map
        // entries that match no constant are ignored here.
        for (PlatformWeblabs weblab : PlatformWeblabs.values()) {
            TreatmentAssignment treatmentAssignment = (TreatmentAssignment) fromStorage.get(weblab.getWeblabName());

            if (treatmentAssignment == null) {
                continue;
            }


            // onceOnlyAssignments keeps the first assignment ever seen for an update-once weblab,
            // while assignments always receives the latest one.
            if (weblab.isUpdateOnlyOnce()) {
                PlatformWeblabsGlobalState.onceOnlyAssignments.putIfAbsent(weblab, treatmentAssignment);
            }

            PlatformWeblabsGlobalState.assignments.put(weblab, treatmentAssignment);

        }


    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isLoaded() {
        // This reports only whether the backing storage exists, not whether load has run or found
        // assignments.
        return this.storage.exists();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final TreatmentAssignment getAssignment(final String name) {
        TreatmentAssignment assignment = (TreatmentAssignment) assignments.get(name);

        if (assignment == null) {
            // Unknown names are an error rather than null, so callers test hasAssignment first.
            throw new IllegalStateException("Weblab " + name + " does not exist");
        }

        // The cache policy is consulted on every successful lookup, before the assignment is
        // returned.
        this.cachePolicy.maybeRefresh(assignment);

        return assignment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasAssignment(final String name) {
        return assignments.containsKey(name);
    }

    /**
     * {@inheritDoc}
     *
     * @throws MobileWeblabException if the underlying repository throws an exception while reading
     */
    @Override
    public final void load() throws MobileWeblabException {
        try {
            // LazyStorage.read turns JSON parse failures into RuntimeException, so both catch
            // blocks below are reachable, and both end up as MobileWeblabException.
            StorageEntity result = this.storage.read();
            Map storedAssignment = result.assignments;
            TestUtils.logDebug("Loaded " + storedAssignment.size() + " assignments from the disk.");
            // Global state is updated before the local fields, so a failure there leaves this
            // repository's version, session and map unchanged.
            applyToGlobalState(storedAssignment);
            this.applicationVersion = result.appVersion;

            this.sessionInfo = result.sessionInfo;
            // putAll merges: stored names replace same-named entries, and other in-memory entries
            // stay.
            this.assignments.putAll(result.assignments);
        } catch (IOException ioException) {
            throw new MobileWeblabException("An error occurred while trying to read from", ioException);
        } catch (RuntimeException runtimeException) {
            throw new MobileWeblabException("An error occurred while parsing the data from the storage", runtimeException);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @throws MobileWeblabException if the underlying repository throws an exception while writing to the storage
     */
    @Override
    public final void flush() throws MobileWeblabException {

        // These precondition checks sit outside the try, so their IllegalStateException reaches
        // the caller unwrapped.
        if (this.applicationVersion == null || this.applicationVersion.isEmpty()) {
            throw new IllegalStateException("cannot save, the application version has not been set");
        }

        if (this.sessionInfo == null) {
            throw new IllegalStateException("cannot save, the session info has not been set");
        }

        if (this.assignments.isEmpty()) {
            throw new IllegalStateException("cannot save, empty collection of weblabs");
        }


        // The snapshot copies only the map. The TreatmentAssignment objects are shared, so the
        // keep date stamped below also changes the live entries, while removeExpired removes
        // entries from the snapshot only.
        HashMap snapshot = new HashMap(assignments);
        StorageEntity data = new StorageEntity(this.applicationVersion,
                new SessionInfo(this.sessionInfo.sessionId, this.sessionInfo.marketplaceId), snapshot);

        try {

            for (TreatmentAssignment treatmentAssignment : data.assignments.values()) {
                // A zero keep date is stamped with the current time, which gives a difference of 0
                // in removeExpired. Left at 0, it would be decades from now and the entry would be
                // dropped.
                if (treatmentAssignment.getKeepInCacheDateInMillis() == 0) {
                    treatmentAssignment.keepInCacheMillis = System.currentTimeMillis();
                }
            }

            removeExpired((HashMap<String, TreatmentAssignment>) data.assignments);

            storage.save(data);
        } catch (IOException ioException) {
            throw new MobileWeblabException("An error ocurred while trying to write to storage", ioException);
        } catch (RuntimeException runtimeException) {
            throw new MobileWeblabException("An error ocurred while parsing the data before writing to storage", runtimeException);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void saveAssignments(final Map value, final CustomerInfo currentCustomerInfo) {
        if (value == null) {
            throw new IllegalArgumentException("map can't be null");
        }

        // Global state receives the whole incoming map before entries are filtered out of it
        // below.
        applyToGlobalState(value);

        // A change of customer is stored with an empty id normalized to null. Every existing dirty
        // flag is then cleared, so the ten-minute suppression below does not hold back the new
        // customer's results.
        if (currentCustomerInfo != null
                && !this.customerInfo.equals(currentCustomerInfo)) {

            String customerId = currentCustomerInfo.customerId;

            if (customerId != null && !customerId.isEmpty()) {
                this.customerInfo.customerId = customerId;
            } else {
                this.customerInfo.customerId = null;
            }

            Iterator<Map.Entry<String, TreatmentAssignment>> iterator =
                    this.assignments.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<String, TreatmentAssignment> oldEntry = iterator.next();
                oldEntry.getValue().dirty = false;
            }
        }

        Iterator<Map.Entry<String, TreatmentAssignment>> iterator =
                value.entrySet().iterator();

        while (iterator.hasNext()) {

            Map.Entry<String, TreatmentAssignment> entry = iterator.next();

            TreatmentAssignment newAssignment = entry.getValue();

            TreatmentAssignment oldAssignment = (TreatmentAssignment) assignments.get(entry.getKey());

            // An entry is dirty only when an assignment with the same name already exists and its
            // treatment or version differs; new names are never dirty.
            boolean dirty = (oldAssignment != null
                                && newAssignment != null
                                && (!oldAssignment.getTreatment().equals(newAssignment.getTreatment())
                                    || !oldAssignment.getVersion().equals(newAssignment.getVersion())));

            newAssignment.dirty = dirty;

            // When the stored entry is already dirty and the incoming one was modified within
            // 600000 ms (10 minutes) of it, the incoming entry is removed from the caller's map
            // and the stored one is kept. For example, a stored entry at time t and a new one at
            // t+5 min means the new one is dropped; at t+11 min it is kept.
            if (oldAssignment != null
                    && oldAssignment.dirty
                    && Math.abs(oldAssignment.getDateModified() - newAssignment.getDateModified()) < 600000L) {
                iterator.remove();
            }

        }


        // The entries still in value overwrite stored ones. Each inherits the previous
        // keep-in-cache date, so replacing an assignment does not extend how long it stays cached.
        for (Map.Entry<String, TreatmentAssignment>  newAssignment : ((Map<String, TreatmentAssignment>) value).entrySet()) {

            String assignmentKey = newAssignment.getKey();
            TreatmentAssignment assignmentObj = newAssignment.getValue();

            if (this.assignments.containsKey(assignmentKey)) {
                assignmentObj.keepInCacheMillis = ((TreatmentAssignment) this.assignments.get(assignmentKey)).getKeepInCacheDateInMillis();
            }

            this.assignments.put(assignmentKey, assignmentObj);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void clear() {
        // The lock only keeps concurrent clear calls apart, because no other method here
        // synchronizes on it.
        synchronized (this.lock) {
            this.applicationVersion = null;
            this.sessionInfo = null;
            this.assignments.clear();

            // The global assignments are cleared as well, but
            // PlatformWeblabsGlobalState.onceOnlyAssignments is left untouched.
            PlatformWeblabsGlobalState.assignments.clear();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final IRepository getFallback() {
        // RepositoryFactory sets a fallback for the LAZY and FLATBUFFERS types; a FILE repository
        // returns null.
        return this.fallback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setSessionInfo(final SessionInfo pSessionInfo) {
        // Null is rejected because flush reads sessionId and marketplaceId from this field.
        if (pSessionInfo == null) {
            throw new IllegalArgumentException("info can't be null");
        }

        this.sessionInfo = pSessionInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setApplicationVersion(final String pApplicationVersion) {
        // An empty version is rejected here because flush would refuse to save with it anyway.
        if (pApplicationVersion == null || pApplicationVersion.isEmpty()) {
            throw new IllegalArgumentException("applicationVersion can't be null nor empty");
        }

        this.applicationVersion = pApplicationVersion;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final SessionInfo getSessionInfo() {
        // Returns null until load or setSessionInfo runs, and again after clear.
        return this.sessionInfo;
    }
}
