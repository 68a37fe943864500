/*
 * Fetches treatment assignments from the weblab service and records triggers, turning service
 * replies into TreatmentAssignment maps. Both request paths resolve a base path, send a request
 * object through ServiceClient, and report failures and elapsed nanoseconds to the metric client.
 * The base path is the configured serviceBaseUrl if set, otherwise the BasePathProvider's path for
 * the session's marketplace. trigger uses the shared RequestFilterCache so the same customer,
 * session and treatment is sent at most once per expiry window. It may also send triggers for the
 * process-wide parent assignments held in PlatformWeblabsGlobalState. When the service answers a
 * trigger with an assignment for that weblab, the rebuilt assignment goes to the listener.
 */
package com.amazon.weblab.mobile.service;

import android.util.Log;

import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.IMobileWeblabMetricClient;
import com.amazon.weblab.mobile.metrics.Metrics;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.Interval;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint;
import com.amazon.weblab.mobile.utils.TestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class ServiceProxy implements IServiceProxy {
  /**
   * Maps a key built from customer, session and treatment to an epoch-millisecond deadline before
   * which that trigger is not resent; both trigger and recordTrigger write it.
   */
  public RequestFilterCache requestFilterCache;
  public IMobileWeblabClientAttributes clientAttributes;
  /**
   * Lifetime given to assignments when the service reply carries no interval.
   */
  public Interval ttl;
  public MobileWeblabServiceEndpoint endpoint;
  public ServiceClient serviceClient;
  /**
   * Receives the rebuilt assignments when a trigger comes back as an allocation mismatch.
   */
  public ITriggerRequestListener listener;
  public BasePathProvider basePathProvider;
  public IMobileWeblabMetricClient metricClient;
  /**
   * The configured service base URL; when set, it is used instead of the endpoint's base path.
   */
  public String serviceBaseUrl;

  /**
   * Requests assignments for the given weblabs and converts them with buildAssignmentResponse. A
   * reply with no assignments, or an IOException, becomes a MobileWeblabException. Any throwable
   * from the call or the conversion increments the failure count and is rethrown. Only a success
   * records the invoke time.
   */
  @Override
  public final MobileWeblabGetTreatmentAssignmentResponse getTreatmentAssignments(final SessionInfo sessionInfo,
      final CustomerInfo customerInfo, final Set<String> weblabs) throws MobileWeblabException {
    // The empty-set return comes before the sessionInfo check, so a null session is accepted here
    // and no metric is recorded.
    if (weblabs.isEmpty()) {
      return new MobileWeblabGetTreatmentAssignmentResponse(Collections.<String, TreatmentAssignment>emptyMap());
    }
    if (sessionInfo == null) {
      throw new IllegalArgumentException("sessionInfo can't be null.");
    }
    long now = System.nanoTime();
    String basePath = serviceBaseUrl != null ? serviceBaseUrl : basePathProvider.resolveBasePath(sessionInfo.marketplaceId, endpoint);

    AssignmentsServiceRequest serviceRequest = new AssignmentsServiceRequest(clientAttributes, sessionInfo, customerInfo);
    if (weblabs.isEmpty()) {
      throw new IllegalArgumentException("Weblabs can't be null or empty.");
    }
    serviceRequest.weblabs = weblabs;
    MobileWeblabGetTreatmentAssignmentResponse assignmentResponse;
    try {
      try {
        ServiceResponse response = serviceClient.execute(basePath, serviceRequest);
        HashMap<String, ServiceAssignment> serviceAssignments = response.assignments;
        // An empty service map is treated as a failure, not as an empty successful response.
        if (serviceAssignments == null || serviceAssignments.isEmpty()) {
          String message = "Service doesn't return assignments.";
          Log.e("MWAC", message);
          throw new MobileWeblabException(message);
        }
        TestUtils.logDebug("Successfully retrieved " + serviceAssignments.size() + " assignments from the service.");
        Interval serverInterval = response.interval;
        assignmentResponse = buildAssignmentResponse(weblabs, serviceAssignments, serverInterval);
      } catch (IOException ex) {
        Log.e("MWAC", "Exception retrieving assignments from service.", ex);
        throw new MobileWeblabException(ex);
      }
    } catch (Throwable e) {
      metricClient.incrementCount(Metrics.WMCGetTreatmentAssignmentsFailure);
      throw e;
    }
    // The value is raw nanoseconds from System.nanoTime.
    metricClient.recordValue(Metrics.WMCGetTreatmentAssignmentsInvokeTime,
        (double) (System.nanoTime() - now), true);
    return assignmentResponse;
  }

  /**
   * Builds assignments only for requested weblabs that the service map contains; other weblabs are
   * dropped. Each assignment starts at the current wall-clock time and expires after the server
   * interval, or after ttl when the server gave none. Example: a 300 s interval and a start of
   * 1,000,000 ms give an expiration of 1,300,000 ms.
   */
  public final MobileWeblabGetTreatmentAssignmentResponse buildAssignmentResponse(Set<String> weblabs,
      HashMap<String, ServiceAssignment> serviceAssignments, Interval serverInterval) {
    Interval currentInterval = serverInterval == null ? this.ttl : serverInterval;
    long requestStartTime = System.currentTimeMillis();
    TimeUnit unit = TimeUnit.MILLISECONDS;
    long treatmentExpirationTime = unit.convert(currentInterval.getMillis(), unit) + requestStartTime;
    Map<String, TreatmentAssignment> assignments = new HashMap<>(serviceAssignments.size());
    for (String weblab : weblabs) {
      if (serviceAssignments.containsKey(weblab)) {
        ServiceAssignment serviceAssignment = serviceAssignments.get(weblab);
        String version = serviceAssignment.allocationVersion;
        String treatment = serviceAssignment.treatment;

        // A missing treatment sets the default version marker, and a treatment without a version
        // sets the locked marker. When both fields are present, the service version is kept.
        if (treatment == null || version == null) {
          if (treatment == null) {
            version = "com.amazon.weblab.mobile.version.Default";
          } else {
            version = "com.amazon.weblab.mobile.version.Locked";
          }
        }
        // fall back to the client's configured treatment when the service returns none
        if (treatment == null) {
          treatment = Collections.unmodifiableMap(
              ((MobileWeblabClientAttributes) clientAttributes).treatments).get(weblab);
        }

        // If neither the service nor the client configuration has a treatment, the weblab is left
        // out. This is the path for invalid weblabs, which ServiceResponse stores with a null
        // treatment and version.
        if (treatment != null) {
          TreatmentAssignment assignment =
              new TreatmentAssignment(weblab, treatment, version, requestStartTime, treatmentExpirationTime, serviceAssignment.mayTrigger, 0L);
          assignments.put(weblab, assignment);
        }
      }
    }
    return new MobileWeblabGetTreatmentAssignmentResponse(assignments);
  }

  /**
   * Sends a trigger unless the filter cache holds an unexpired entry for the same customer,
   * session and treatment; in that case it returns SUCCESSFUL with no network call. Parent
   * triggers are sent after the main one and their results are ignored. An exception from a parent
   * trigger still propagates, even though the main trigger was already recorded.
   */
  @Override
  public final MobileWeblabTriggerResult trigger(final CustomerInfo customerInfo, final SessionInfo sessionInfo,
      final TreatmentAssignment treatment) throws MobileWeblabException {
    if (treatment == null) {
      throw new IllegalArgumentException("treatment can't be null.");
    }
    if (sessionInfo == null) {
      throw new IllegalArgumentException("sessionInfo can't be null.");
    }
    RequestFilterCache cache = requestFilterCache;
    String cacheKey = RequestFilterCache.buildKey(customerInfo, sessionInfo, treatment);
    // The stored value is an epoch-millisecond deadline. A missing key, or a deadline at or before
    // now, lets the trigger through.
    Long expiry = (Long) cache.cache.get(cacheKey);
    // skip triggers that were already sent and have not expired yet
    if (expiry == null || System.currentTimeMillis() >= expiry) {
      RequestFilterCache cache1 = this.requestFilterCache;
      String key = RequestFilterCache.buildKey(customerInfo, sessionInfo, treatment);
      // The key is marked for 60 s before sending, so repeats during the request are suppressed.
      // recordTrigger may replace this with the service's interval. If sending throws, the mark is
      // removed, so the next repeat is sent.
      cache1.cache.put(key, System.currentTimeMillis() + 60000L);
      MobileWeblabTriggerResult mainTriggerResult;
      try {
        mainTriggerResult = this.recordTrigger(customerInfo, sessionInfo, treatment);
      } catch (MobileWeblabException e) {
        cache1.cache.remove(key);
        throw e;
      }
      // Parents are gathered only after the main trigger succeeds. Calling getParentAllocations
      // also moves the shared ten-minute timestamp forward.
      List<TreatmentAssignment> parents = this.getParentAllocations();
      if (parents != null) {
        for(TreatmentAssignment parent: parents) {
          this.recordTrigger(customerInfo, sessionInfo, parent);
        }
      }
      return mainTriggerResult;
    } else {
      return MobileWeblabTriggerResult.SUCCESSFUL;
    }
  }

  // returns the triggerable global assignments at most once every ten minutes, or null
  private List<TreatmentAssignment> getParentAllocations() {
    long now = System.currentTimeMillis();
    if (Math.abs(now - PlatformWeblabsGlobalState.lastParentTriggerTime) >=
        TimeUnit.MILLISECONDS.convert(10L, TimeUnit.MINUTES)) {
      // The timestamp moves even when no parent qualifies, so the next attempt waits another ten
      // minutes. Because of Math.abs, a clock set back by ten minutes or more also reopens the
      // window.
      PlatformWeblabsGlobalState.lastParentTriggerTime = now;
      Collection<TreatmentAssignment> parents = PlatformWeblabsGlobalState.assignments.values();
      List<TreatmentAssignment> result = new ArrayList<>();
      for(TreatmentAssignment parent : parents) {
          if (parent != null && parent.canTrigger() && !parent.isExpired()) {
              result.add(parent);
          }
      }
      // An empty list comes back as null, and trigger checks for null before iterating.
      return result.isEmpty() ? null : result;
    } else {
        return null;
    }
  }

  /**
   * Sends one trigger and classifies the reply. Any returned assignment for the triggered weblab
   * means REJECTED_FOR_ALLOCATION_MISMATCH, and the listener receives the rebuilt assignment. No
   * such assignment means SUCCESSFUL. Failures are counted and rethrown as in
   * getTreatmentAssignments.
   */
  public final MobileWeblabTriggerResult recordTrigger(final CustomerInfo customerInfo, final SessionInfo sessionInfo,
      final TreatmentAssignment treatment) throws MobileWeblabException {

    long now = System.nanoTime();
    String basePath = serviceBaseUrl != null ? serviceBaseUrl : basePathProvider.resolveBasePath(sessionInfo.marketplaceId, endpoint);
    Collection<TreatmentAssignment> triggers = Collections.singleton(treatment);
    TriggersServiceRequest serviceRequest =
        new TriggersServiceRequest(clientAttributes, sessionInfo, customerInfo);
    if (triggers == null) {
      throw new IllegalArgumentException("triggers can't null.");
    }
    if (triggers.isEmpty()) {
      throw new IllegalArgumentException("triggers can't be empty.");
    }
    serviceRequest.triggers = triggers;
    MobileWeblabTriggerResult result;
    try {
      try {
        ServiceResponse response = serviceClient.execute(basePath, serviceRequest);
        if (response.interval != null) {
          // the service's cache interval decides when the same trigger may be sent again
          long seconds = TimeUnit.SECONDS.convert(response.interval.getMillis(), TimeUnit.MILLISECONDS);
          // TimeUnit.convert truncates, so any interval under one second becomes zero and is then
          // replaced by 60 s. Example: max-age=300 stores now + 300,000 ms, and max-age=0 stores
          // now + 60,000 ms.
          seconds = (seconds == 0) ? 60 : seconds;
          RequestFilterCache cache = this.requestFilterCache;
          String key = RequestFilterCache.buildKey(customerInfo, sessionInfo, treatment);
          cache.cache.put(key, seconds * 1000 + System.currentTimeMillis());
        }
        // Any entry for the weblab counts as a mismatch, including one stored for an invalid
        // weblab.
        result = response.assignments.containsKey(treatment.weblab)
            ? MobileWeblabTriggerResult.REJECTED_FOR_ALLOCATION_MISMATCH
            : MobileWeblabTriggerResult.SUCCESSFUL;

        String weblab = treatment.weblab;
        if (result == MobileWeblabTriggerResult.REJECTED_FOR_ALLOCATION_MISMATCH) {
          if (TestUtils.isTestMode()) {
            TestUtils.logDebug("Trigger rejected for allocation mismatch for weblab " + weblab + " and treatment "
                + treatment.getTreatment());
          }

          // The map passed on can be empty when the entry has no treatment and the client has no
          // configured one.
          listener.onTriggerResult(sessionInfo, customerInfo,
              buildAssignmentResponse(Collections.singleton(weblab), response.assignments, response.interval).assignments);
        } else {
          if (TestUtils.isTestMode()) {
            TestUtils.logDebug("Trigger successfully recorded for weblab " + weblab + " and treatment "
                + treatment.getTreatment());
          }
        }
      } catch (IOException ex) {
        if (TestUtils.isTestMode()) {
          TestUtils.logDebug("Exception while recording trigger for weblab " + treatment.weblab
              + " and treatment " + treatment.getTreatment());
        }
        throw new MobileWeblabException(ex);
      } catch (UriTooLongException ex) {
        if (TestUtils.isTestMode()) {
          TestUtils.logDebug("Exception while recording trigger for weblab " + treatment.weblab
              + " and treatment " + treatment.getTreatment());
        }
        throw new MobileWeblabException(ex);
      }

    } catch (Throwable e) {
      metricClient.incrementCount(Metrics.WMCRecordTriggerFailure);
      throw e;
    }
    metricClient.recordValue(Metrics.WMCRecordTriggerInvokeTime,
        (double) (System.nanoTime() - now), true);
    return result;
  }
}
