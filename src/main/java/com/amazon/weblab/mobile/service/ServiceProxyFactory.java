/*
 * Builds a ServiceProxy from client attributes and runtime configuration, checks the required
 * settings, and returns the proxy wrapped in a RequestsRateLimiter. The proxy gets a size-bounded,
 * access-ordered, synchronized request filter cache, a BasePathProvider, and a ServiceClient whose
 * retry count comes from the runtime configuration.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.metrics.MobileWeblabMetricClient;
import com.amazon.weblab.mobile.service.ratelimiter.RequestsRateLimiter;
import com.amazon.weblab.mobile.settings.Interval;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;
import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint;

import java.util.Collections;
import java.util.Map;

public abstract class ServiceProxyFactory {

  /**
   * Each check throws IllegalArgumentException, and the first failing setting is the one reported.
   * A proxy left partly filled by a failed check is simply discarded.
   */
  public static RequestsRateLimiter create(final ITriggerRequestListener listener,
      MobileWeblabClientAttributes clientAttributes,
      MobileWeblabRuntimeConfiguration runtimeConfiguration,
      MobileWeblabMetricClient metricClient) {
    ServiceProxy serviceProxy = new ServiceProxy();
    Map<String, String> treatments = Collections.unmodifiableMap(clientAttributes.treatments);
    if (treatments == null) {
      throw new IllegalArgumentException("weblab map in attr can't be null.");
    }
    Interval ttl = runtimeConfiguration.refreshInterval;
    if (ttl == null) {
      throw new IllegalArgumentException("ttl in runtimeConf can't be null.");
    }
    MobileWeblabServiceEndpoint endpoint = runtimeConfiguration.endpoint;
    if (endpoint == null) {
      throw new IllegalArgumentException("endpoint in runtimeConf can't be null.");
    }
    if (metricClient == null) {
      throw new IllegalArgumentException("metricClient can't be null.");
    }
    serviceProxy.listener = listener;
    serviceProxy.clientAttributes = clientAttributes;
    serviceProxy.ttl = ttl;
    serviceProxy.endpoint = endpoint;
    serviceProxy.metricClient = metricClient;
    serviceProxy.serviceBaseUrl = runtimeConfiguration.serviceBaseUrl;

    String clientIdentifier = clientAttributes.identifier;
    RequestFilterCache requestFilterCache = new RequestFilterCache();
    requestFilterCache.cache = null;
    if (clientIdentifier == null || clientIdentifier.isEmpty()) {
      throw new IllegalArgumentException("weblabClientIdentifier can't be null nor empty");
    }
    // access-ordered cache bounded to 500 entries
    LRUCache lruCache = new LRUCache<>(32, 0.75F, true);
    lruCache.maxEntries = 500;
    // Each get, put and remove on the shared cache goes through the synchronized wrapper.
    requestFilterCache.cache = Collections.synchronizedMap(lruCache);
    serviceProxy.requestFilterCache = requestFilterCache;
    serviceProxy.basePathProvider = new BasePathProvider();

    String serviceClientIdentifier = clientAttributes.identifier;
    ServiceClient serviceClient = new ServiceClient();
    serviceClient.maxRetries = 0;
    int maxNumOfRetries = runtimeConfiguration.retryCount;
    if (maxNumOfRetries < 0) {
      throw new IllegalArgumentException("maxNumOfRetries can't be less than 0.");
    }
    if (serviceClientIdentifier == null || serviceClientIdentifier.isEmpty()) {
      throw new IllegalArgumentException("weblabClientIdentifier can't be null nor empty");
    }
    // Zero retries is accepted; only negative counts are rejected, before any value is stored.
    serviceClient.maxRetries = maxNumOfRetries;
    serviceProxy.serviceClient = serviceClient;
    // Callers receive the rate limiter, not the proxy itself.
    return new RequestsRateLimiter(serviceProxy);
  }

}
