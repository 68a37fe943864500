/*
 * Request that records triggers. It reuses the base query parameters, adds the triggers/v2 path,
 * and sends each trigger's weblab, treatment and version as a JSON body. Its headers ask for JSON,
 * declare a JSON body and carry the client id.
 */
package com.amazon.weblab.mobile.service;

import android.net.Uri;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TriggersServiceRequest extends ServiceRequest {

  /**
   * Must be set before getBody runs; recordTrigger sets a one-element collection.
   */
  public Collection<TreatmentAssignment> triggers;

  public TriggersServiceRequest(IMobileWeblabClientAttributes ca, SessionInfo info, CustomerInfo customer) {
    super(ca, info, customer);
  }

  @Override
  public final void appendQueryParameters(final Uri.Builder builder) {
    super.appendQueryParameters(builder);
    // Uri.Builder keeps path and query separately, so adding the path after the query parameters
    // does not change the resulting URL.
    builder.appendEncodedPath("triggers/v2");
  }

  @Override
  public final String getBody() throws MobileWeblabException {
    try {
      JSONArray json = new JSONArray();
      for (TreatmentAssignment trigger : this.triggers) {
        JSONObject triggerJSON = new JSONObject();
        triggerJSON.put("Weblab", trigger.weblab);
        triggerJSON.put("Treatment", trigger.getTreatment());
        triggerJSON.put("AllocationVersion", trigger.getVersion());
        json.put(triggerJSON);
      }
      JSONObject rawJson = new JSONObject();
      rawJson.put("Triggers", json);
      return rawJson.toString();
    } catch (JSONException ex) {
      throw new MobileWeblabException("Cannot generate JSON object.", ex);
    }
  }

  @Override
  public final HashMap<String, String> getHeaders() {
    HashMap<String, String> headers = new HashMap<String, String>();
    headers.put("accept", "application/json");
    // Carries the app name taken from the client attributes.
    headers.put("x-client-id", this.clientId);
    headers.put("content-type", "application/json");
    return headers;
  }
}
