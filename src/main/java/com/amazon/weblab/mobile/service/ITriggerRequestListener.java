/*
 * A single callback receiving the session, the customer and a raw Map of assignments; nothing
 * checks the map's key and value types.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;

import java.util.Map;

/**
 * Receives the assignments a trigger reply carries when the service holds another allocation for
 * the triggered weblab.
 */
public interface ITriggerRequestListener {
    void onTriggerResult(SessionInfo session, CustomerInfo customer, Map assignments);
}
