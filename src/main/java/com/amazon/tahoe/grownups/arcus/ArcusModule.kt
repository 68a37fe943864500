/*
 * Exposes ArcusManager to React Native JavaScript through three promise-based methods. Each method
 * launches in the application coroutine scope, so the bridge call returns at once and the promise
 * settles later. initialize creates the config manager only when none exists. getArcusConfig and
 * syncArcusConfig reject with ArcusNotInitializedException until that has happened.
 * syncArcusConfig turns each ArcusSyncResponse into a map keyed by "type" plus either
 * "arcusConfig" or "waitTimeMs", and rejects on Failure results and on thrown exceptions alike.
 */
package com.amazon.tahoe.grownups.arcus

import android.util.Log
import com.amazon.tahoe.grownups.ArcusModuleSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.model.ReactModuleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * React native module which allows JavaScript to access an [ArcusManager] and
 * perform Arcus operations
 */
class ArcusModule(
    private val reactContext: ReactApplicationContext,
    private val arcusManager: ArcusManager,
    private val applicationCoroutineScope: CoroutineScope
) : ArcusModuleSpec(reactContext) {

    /**
     * Factory interface for this module.
     */
    interface Factory

    @ReactMethod
    override fun initialize(defaultConfiguration: String, promise: Promise) {
        applicationCoroutineScope.launch {
            try {
                if (arcusManager.configManager == null) {
                    arcusManager.createConfigManager(defaultConfiguration)
                }
                promise.resolve(true)
            } catch (e: Exception) {
                Log.e(TAG, "Unable to initialize Arcus", e)
                promise.reject(e)
            }
        }
    }

    override fun getName() = "ArcusModule"

    /**
     * Return the current Arcus config
     *
     * Rejects if Arcus is not initialized
     */
    @ReactMethod
    override fun getArcusConfig(promise: Promise) {
        applicationCoroutineScope.launch {
            try {
                // The elvis throw sits inside the try, so an uninitialized manager rejects the
                // promise rather than escaping the coroutine.
                val config = arcusManager.configManager ?: throw ArcusNotInitializedException()

                // The promise resolves with the JSON string from asJsonString, not with a
                // structured map.
                val arcusConfig = config.b().asJsonString
                promise.resolve(arcusConfig)
            } catch (e: Exception) {
                Log.e(TAG, "Unable to get Arcus config", e)
                promise.reject(e)
            }
        }
    }

    /**
     * Sync the remote Arcus config
     */
    @ReactMethod
    override fun syncArcusConfig(promise: Promise) {
        applicationCoroutineScope.launch {
            try {
                val configSyncResponse = arcusManager.syncArcusConfig()

                // JavaScript tells results apart by the "type" string; for example, a modified
                // config resolves as {type: "ConfigurationModified", arcusConfig: "<json>"}.
                when (configSyncResponse) {
                    is ArcusManager.ArcusSyncResponse.ConfigurationModified -> {
                        val arcusSyncResponseMap = Arguments.createMap()
                        arcusSyncResponseMap.putString(ARCUS_SYNC_RESPONSE_TYPE_KEY, "ConfigurationModified")
                        arcusSyncResponseMap.putString(ARCUS_SYNC_RESPONSE_ARCUS_CONFIG_KEY, configSyncResponse.arcusConfig)
                        promise.resolve(arcusSyncResponseMap)
                    }
                    is ArcusManager.ArcusSyncResponse.ConfigurationUnmodified -> with(configSyncResponse) {
                        val arcusSyncResponseMap = Arguments.createMap()
                        arcusSyncResponseMap.putString(ARCUS_SYNC_RESPONSE_TYPE_KEY, "ConfigurationUnmodified")
                        arcusSyncResponseMap.putString(ARCUS_SYNC_RESPONSE_ARCUS_CONFIG_KEY, configSyncResponse.arcusConfig)
                        promise.resolve(arcusSyncResponseMap)
                    }
                    is ArcusManager.ArcusSyncResponse.Throttle -> {
                        val arcusSyncResponseMap = Arguments.createMap()
                        arcusSyncResponseMap.putString(ARCUS_SYNC_RESPONSE_TYPE_KEY, "Throttle")
                        // putInt needs an Int, so the Duration is reduced to whole milliseconds;
                        // for example, a 1500 ms throttle resolves as {type: "Throttle",
                        // waitTimeMs: 1500}.
                        arcusSyncResponseMap.putInt(ARCUS_SYNC_RESPONSE_WAIT_TIME_MS_KEY, configSyncResponse.waitTime.inWholeMilliseconds.toInt())
                        promise.resolve(arcusSyncResponseMap)
                    }
                    is ArcusManager.ArcusSyncResponse.Failure -> promise.reject(configSyncResponse.e)
                }
            } catch (e: Exception) {
                // Reached for ArcusNotInitializedException and for exceptions rethrown by
                // ArcusManager's resumeWithException; a Failure result rejects above without
                // logging here, since ArcusManager already logged it.
                Log.e(TAG, "Unable to sync Arcus", e)
                promise.reject(e)
            }
        }
    }

    companion object {
        const val TAG = "ArcusModule"
        /**
         * TAG is passed as both of the first two arguments, matching the name returned by getName.
         */
        @JvmField val MODULE_INFO = ReactModuleInfo(TAG, TAG, false, false, false, false)

        /**
         * These three keys are the map contract JavaScript reads, so renaming any of them changes
         * what callers receive.
         */
        private const val ARCUS_SYNC_RESPONSE_TYPE_KEY = "type"
        private const val ARCUS_SYNC_RESPONSE_ARCUS_CONFIG_KEY = "arcusConfig"
        private const val ARCUS_SYNC_RESPONSE_WAIT_TIME_MS_KEY = "waitTimeMs"
    }
}
