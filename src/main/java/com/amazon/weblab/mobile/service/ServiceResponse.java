/*
 * Parses a service reply into a map from weblab name to ServiceAssignment, plus a cache interval
 * from the Cache-Control header. The headers-only constructor builds an empty response and uses a
 * 60 s default when the header can't be parsed. The payload constructor requires a JSON content
 * type, a max-age Cache-Control header, and both InvalidWeblabs and Assignments objects; otherwise
 * it throws IOException. Invalid weblabs are stored with a null treatment and version, so callers
 * still see the key.
 */
package com.amazon.weblab.mobile.service;

import android.util.Log;

import com.amazon.weblab.mobile.settings.Interval;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceResponse {
  public final HashMap<String, ServiceAssignment> assignments;
  public final Interval interval;

  /**
   * Only a missing or malformed Cache-Control header leads to the 60 s default here. A non-numeric
   * max-age still yields a zero interval.
   */
  public ServiceResponse(Map<String, List<String>> headers) {
    Interval interval = null;

    try {
      interval = parseCacheControl(headers);
    } catch (IOException ex) {
      // only use default value when there's a problem to parse the cacheControl header
      interval = new Interval(60L, TimeUnit.SECONDS);
    }

    this.interval = interval;
    this.assignments = new HashMap<String, ServiceAssignment>();
  }

  public ServiceResponse(final String payload, Map<String, List<String>> headers) throws IOException {
    if (payload == null) {
      throw new IOException("Service payload should only be null if using createEmptyResponse");
    }
    if (headers == null) {
      throw new IOException("Headers should not be null");
    }
    // Normalized once, so the lookups below and parseCacheControl match any header casing.
    headers = ignoreCase(headers);
    if (headers.get("Content-Type") == null || headers.get("Content-Type").isEmpty() ||
        headers.get("Content-Type").get(0) == null) {
      throw new IOException("Service doesn't return a content type.");
    }
    // A prefix match also accepts parameters after the type, such as a charset.
    if (!headers.get("Content-Type").get(0).startsWith("application/json")) {
      throw new IOException(String.format("Service returns type %s, expecting %s", headers.get("Content-Type").get(0),
          "application/json"));
    }
    // Unlike the headers-only constructor, a missing or malformed Cache-Control header fails the
    // whole response here.
    interval = parseCacheControl(headers);
    try {
      assignments = new HashMap<String, ServiceAssignment>();
      JSONObject jsonPayload = new JSONObject(payload);
      // getJSONObject throws when the key is absent, so a payload without InvalidWeblabs or
      // Assignments fails as a parse error.
      JSONObject invalidWeblabs = jsonPayload.getJSONObject("InvalidWeblabs");
      Iterator<?> keys = invalidWeblabs.keys();
      while (keys.hasNext()) {
        String key = (String) keys.next();
        String errorMessage = invalidWeblabs.getString(key);
        // Invalid weblabs are handled first, so a name that also appears in Assignments is
        // overwritten by that entry.
        assignments.put(key, new ServiceAssignment(null, null, false));
        String message = "[ERROR] Invalid weblab detected: " + key + " - " + errorMessage;
        Log.e("MWAC", message);
      }
      JSONObject assignmentsJson = jsonPayload.getJSONObject("Assignments");
      keys = assignmentsJson.keys();
      while (keys.hasNext()) {
        String weblabName = (String) keys.next();
        String allocationVersion = null;
        String treatment = null;
        JSONObject weblabObject = assignmentsJson.getJSONObject(weblabName);
        // Values are converted to strings, so a numeric version 3 becomes "3". A field that is
        // absent or JSON null stays null.
        if (weblabObject.has("AllocationVersion") && !weblabObject.isNull("AllocationVersion")) {
          allocationVersion = weblabObject.get("AllocationVersion").toString();
        }
        if (weblabObject.has("Treatment") && !weblabObject.isNull("Treatment")) {
          treatment = weblabObject.get("Treatment").toString();
        }
        // MayTrigger is required; if it is absent, the whole response fails to parse.
        boolean mayTrigger = weblabObject.getBoolean("MayTrigger");
        this.assignments.put(weblabName, new ServiceAssignment(treatment, allocationVersion, mayTrigger));
      }

    } catch (JSONException ex) {
      throw new IOException("Error parsing JSON.", ex);
    }
  }

  /**
   * Header names are case-insensitive, and the lookups here use one spelling. The status line's
   * null key is left out.
   */
  public static Map<String, List<String>> ignoreCase(Map<String, List<String>> headers) {
    TreeMap<String, List<String>> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    for (Map.Entry<String, List<String>> header : headers.entrySet()) {
      // If two header names differ only in case, the one iterated later replaces the earlier one.
      if (header.getKey() != null) {
        result.put(header.getKey(), header.getValue());
      }
    }
    return result;
  }

  /**
   * Only the first Cache-Control value is read, and it must split on "=" into exactly two parts,
   * the first being max-age. Example: "max-age=300" gives 300 s, "max-age=300, private" parses as
   * non-numeric and gives 0 s, and "no-cache" throws.
   */
  public static Interval parseCacheControl(Map<String, List<String>> headers) throws IOException {
    headers = ignoreCase(headers);
    if (headers.get("Cache-Control") == null || headers.get("Cache-Control").isEmpty() ||
        headers.get("Cache-Control").get(0) == null) {
      throw new IOException("Missing cache control key");
    }
    String cacheControl = headers.get("Cache-Control").get(0);
    String[] splitCacheControl = cacheControl.split("=");
    if (splitCacheControl.length != 2 || !"max-age".equals(splitCacheControl[0].trim())) {
      throw new IOException("Service returns cache control " + cacheControl +
          ", expecting " + "max-age=<cache_control_value>.");
    }
    String cacheControlValue = splitCacheControl[1].trim();
    Interval interval;
    try {
      long cacheControlLong = Long.parseLong(cacheControlValue);
      interval = new Interval(cacheControlLong, TimeUnit.SECONDS);
    } catch (NumberFormatException ex) {
      // unparsable value falls back to a zero interval
      interval = new Interval(0, TimeUnit.SECONDS);
    }
    return interval;
  }
}
