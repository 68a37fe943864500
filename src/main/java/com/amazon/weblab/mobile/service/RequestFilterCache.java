package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Map;
import java.util.Set;

/**
* Mobile weblab service call cache.
*/
public class RequestFilterCache
{
    public Map cache;

    /**
     * Build request cache key.
     * @param assignment The treatment assignment.
     * @param customerInfo The customer information.
     * @param sessionInfo The session information.
     * @return The key to be used to cache the response.
     *
     */
    public static String buildKey(CustomerInfo customerInfo, SessionInfo sessionInfo,
                                       TreatmentAssignment assignment)
    {
        // The session, the customer and the assignment are the dimensions that we cache the
        // response by.
        return new StringBuilder().append(sessionInfo == null ? "" : sessionInfo.sessionId)
                .append(customerInfo.customerId != null ? customerInfo.customerId : "").append(assignment.weblab)
                .append(assignment.getTreatment()).toString();
    }

    /**
     * Get the cache content. Should be called for debug only as the complexity of this function is
     * O(n)
     *
     * @return a string representing the content of the cache
     */
    @Override
    public final String toString()
    {
        // Sync block need to be done when getting information stored in cache in order to make sure
        // the information is
        // valid and doesn't get changed by other thread.
        StringBuilder builder = new StringBuilder();
        // cache must be assigned before this, since synchronizing on null throws
        // NullPointerException. The lock only helps if writers lock this same map.
        synchronized (cache)
        {
            Set cacheKeys = cache.keySet();
            if (cacheKeys.isEmpty())
            {
                return "Empty map";
            }

            // Every key must be a String, or the loop fails with ClassCastException. Each key is
            // followed by one space, giving e.g. "k1 k2 ".
            for (String cacheKey : (Set<String>) cacheKeys)
            {
                builder.append(cacheKey);
                builder.append(" ");
            }
        }
        return builder.toString();
    }
}
