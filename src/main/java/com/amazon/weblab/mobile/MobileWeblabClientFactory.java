/*
 * Builds weblab clients and keeps a registry of them keyed by attribute identifier. Each client is
 * held by a weak reference, so a client that has been garbage collected frees its identifier.
 * create first validates the input, then copies the attributes (adding the platform weblabs) and
 * the runtime configuration. It then builds a name-validating client and records it in the
 * registry.
 */
package com.amazon.weblab.mobile;

import android.content.Context;

import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class MobileWeblabClientFactory {
    /**
     * A static map shared by every caller. create reads and writes it only while holding the class
     * lock.
     */
    public static final HashMap<String, WeakReference<IMobileWeblabClient>> clientsByIdentifier = new HashMap<>();

    public static synchronized IMobileWeblabClient create(MobileWeblabClientAttributes attr, MobileWeblabRuntimeConfiguration config, String sessionId, String marketplaceId, String directedId, Context context) {
        // An identifier is refused only while its earlier client is still reachable. Once the weak
        // reference has been cleared, the same identifier is accepted and its stale entry is
        // overwritten.
        if (clientsByIdentifier.containsKey(attr.identifier) && clientsByIdentifier.get(attr.identifier).get() != null) {
            throw new IllegalArgumentException("attr must have a unique identifier");
        }
        if (context == null) {
            throw new IllegalArgumentException("application context cannot be null");
        }
        MobileWeblabClientAttributes newAttr = new MobileWeblabClientAttributes(attr, PlatformWeblabs.values());
        // Nine settings go through the constructor, and the next three lines copy three more by
        // hand. A configuration field that appears in neither place is not carried over to the
        // client.
        MobileWeblabRuntimeConfiguration runtimeConfig = new MobileWeblabRuntimeConfiguration(config.refreshInterval, config.retryCount, config.timeoutSeconds, config.cachePolicy, config.endpoint, config.allowNetwork, config.verbose, config.repositoryType, config.directory);
        runtimeConfig.serviceBaseUrl = config.serviceBaseUrl;
        runtimeConfig.updateOnCreate = config.updateOnCreate;
        runtimeConfig.cacheUpdateEnabled = config.cacheUpdateEnabled;
        WeblabClientWithNameValidation mobileWeblabClient = new WeblabClientWithNameValidation(newAttr, runtimeConfig, sessionId, marketplaceId, directedId, context);
        clientsByIdentifier.put(attr.identifier, new WeakReference<>(mobileWeblabClient));
        return mobileWeblabClient;
    }
}
