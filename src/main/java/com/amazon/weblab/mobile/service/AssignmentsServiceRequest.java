/*
 * Builds the request for treatment assignments. It extends the base request's URI with the
 * assignments path, serializes the weblabs collection as a JSON body, and sends JSON accept and
 * content-type headers with the client id. The weblabs field must be set before getBody is called.
 */
package com.amazon.weblab.mobile.service;

import android.net.Uri;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AssignmentsServiceRequest gets treatments for the given weblabs.
 */
class AssignmentsServiceRequest extends ServiceRequest
{
    // Weblabs requested by clients.
    public Collection weblabs;

    /**
     * ctor
     */
    public AssignmentsServiceRequest(IMobileWeblabClientAttributes clientAttributes,
                              SessionInfo sessionInfo, CustomerInfo customerInfo)
    {
        super(clientAttributes, sessionInfo, customerInfo);
    }

    /**
     * Append the assignments resource path.
     */
    @Override
    public final void appendQueryParameters(Uri.Builder builder)
    {
        // The base request adds its parts first, and the assignments path is appended after them.
        super.appendQueryParameters(builder);
        builder.appendEncodedPath("assignments/v2");
    }

    /**
     * Get body content for an assignment request.
     * @return JSON serialized assignment request body.
     * @throws MobileWeblabException
     */
    @Override
    public final String getBody() throws MobileWeblabException
    {
        try
        {
            // Weblabs
            JSONArray weblabsArray = new JSONArray(weblabs);

            // Body
            JSONObject body = new JSONObject();
            // Weblabs "a" and "b" serialize as {"Weblabs":["a","b"]}.
            body.put("Weblabs", weblabsArray);

            return body.toString();
        }
        catch (JSONException e)
        {
            // The JSON error is wrapped, so callers only have to handle MobileWeblabException.
            throw new MobileWeblabException("Cannot generate JSON object.", e);
        }
    }

    /**
     * Get headers.
     * @return Http header.
     */
    @Override
    public final HashMap getHeaders()
    {
        HashMap headersMap = new HashMap();
        headersMap.put("accept", "application/json");
        // The clientId comes from the base request.
        headersMap.put("x-client-id", clientId);
        headersMap.put("content-type", "application/json");

        return headersMap;
    }
}
