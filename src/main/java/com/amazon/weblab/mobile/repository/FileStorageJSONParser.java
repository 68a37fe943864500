/*
 * Maps storage data to and from the JSONObject in the public json field. writeSessionInfo and
 * writeTreatmentAssignments add the session_info object and the treatment_assignments array,
 * toString serializes the result, and readTreatmentAssignments rebuilds assignments from a json
 * the caller has set. A second write under the same key replaces the first.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FileStorageJSONParser {

  private static final String SESSION_INFO_KEY = "session_info";
  private static final String SESSION_ID_KEY = "session_id";
  private static final String MARKETPLACE_ID_KEY = "marketplace_id";

  private static final String TREATMENT_ASSIGNMENTS_KEY = "treatment_assignments";
  private static final String CAN_TRIGGER_KEY = "can_trigger";
  private static final String DATE_MODIFIED_KEY = "date_modified";
  private static final String SUGGESTED_EXPIRATION_KEY = "suggested_expiration";
  private static final String IS_LOCKED_KEY = "is_locked";
  private static final String TREATMENT_KEY = "treatment";
  private static final String VERSION_KEY = "version";
  private static final String WEBLAB_KEY = "weblab";
  private static final String KEEP_IN_CACHE_DATE_KEY = "keep_in_cache_date_in_millis";

  /**
   * Shared by every method; writes accumulate here until toString.
   */
  public JSONObject json;

  public FileStorageJSONParser() {
    json = new JSONObject();
  }

  // Leaves json unset; the caller assigns it.
  public FileStorageJSONParser(int unused) {}

  public final void writeSessionInfo(SessionInfo sessionInfo) throws JSONException {
    if (sessionInfo == null) throw new IllegalArgumentException("sessionInfo cannot be null");
    JSONObject si = new JSONObject();
    si.put(SESSION_ID_KEY, sessionInfo.sessionId);
    si.put(MARKETPLACE_ID_KEY, sessionInfo.marketplaceId);
    json.put(SESSION_INFO_KEY, si);
  }

  public final void writeTreatmentAssignments(Collection<TreatmentAssignment> treatmentAssignments)
      throws JSONException {
    // Because an empty collection is rejected, a store with no assignments cannot be saved and
    // FileStorage.save fails before writing.
    if (treatmentAssignments == null || treatmentAssignments.isEmpty())
      throw new IllegalArgumentException("treatmentAssignments cannot be null nor empty");
    JSONArray jsonArray = new JSONArray();
    // Array order follows the collection's iteration order, and dates are stored exactly as the
    // getters return them, with no unit change.
    for (TreatmentAssignment ta : treatmentAssignments) {
      JSONObject assignment = new JSONObject();
      assignment.put(CAN_TRIGGER_KEY, ta.canTrigger());
      assignment.put(DATE_MODIFIED_KEY, ta.getDateModified());
      assignment.put(SUGGESTED_EXPIRATION_KEY, ta.getSuggestedExpiration());
      assignment.put(IS_LOCKED_KEY, ta.isLocked());
      assignment.put(TREATMENT_KEY, ta.getTreatment());
      assignment.put(VERSION_KEY, ta.getVersion());
      assignment.put(WEBLAB_KEY, ta.weblab);
      assignment.put(KEEP_IN_CACHE_DATE_KEY, ta.getKeepInCacheDateInMillis());
      jsonArray.put(assignment);
    }
    json.put(TREATMENT_ASSIGNMENTS_KEY, jsonArray);
  }

  public final HashMap readTreatmentAssignments() throws JSONException {
    // A missing array gives null, not an empty map, and FileStorage.read puts that null straight
    // into the entity.
    if (!json.has(TREATMENT_ASSIGNMENTS_KEY)) return null;
    HashMap assignments = new HashMap();
    JSONArray jsonArray = json.getJSONArray(TREATMENT_ASSIGNMENTS_KEY);
    for (int i = 0; i < jsonArray.length(); i++) {
      JSONObject ta = jsonArray.getJSONObject(i);
      // optLong gives 0 for an absent key, so an entry without this key, or with 0, is stamped
      // with the load time.
      long keepCacheDateInMillis = ta.optLong(KEEP_IN_CACHE_DATE_KEY);
      if (keepCacheDateInMillis == 0) keepCacheDateInMillis = System.currentTimeMillis();
      TreatmentAssignment assignment =
          new TreatmentAssignment(
              ta.getString(WEBLAB_KEY),
              ta.getString(TREATMENT_KEY),
              ta.getString(VERSION_KEY),
              ta.getLong(DATE_MODIFIED_KEY),
              ta.getLong(SUGGESTED_EXPIRATION_KEY),
              ta.getBoolean(CAN_TRIGGER_KEY),
              keepCacheDateInMillis);
      // Set after construction because this constructor takes no locked flag; a missing is_locked
      // or other required key throws JSONException.
      assignment.locked = ta.getBoolean(IS_LOCKED_KEY);
      // Keyed by weblab, so a later entry with the same weblab replaces an earlier one.
      assignments.put(ta.getString(WEBLAB_KEY), assignment);
    }
    return assignments;
  }

  @Override
  public final String toString() {
    return json.toString();
  }
}
