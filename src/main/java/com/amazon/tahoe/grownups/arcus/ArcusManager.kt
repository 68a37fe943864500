/*
 * Builds and holds a remote-configuration manager, and turns its callback-based sync into a
 * suspend call that yields one of four outcomes. createConfigManager must run first: it parses the
 * caller's default JSON and stores the built manager in configManager. Until then, syncArcusConfig
 * throws ArcusNotInitializedException. The sync switches to the injected IO dispatcher and
 * suspends until one callback resumes it, each callback mapping to one ArcusSyncResponse subtype.
 * An exception thrown while starting the call resumes the coroutine with that exception instead.
 */
package com.amazon.tahoe.grownups.arcus

import android.util.Log
import com.amazonaws.mobileconnectors.remoteconfiguration.ConfigurationSyncCallback
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager
import com.amazonaws.mobileconnectors.remoteconfiguration.internal.ConfigurationImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ArcusManager(
    private val factory: RemoteConfigurationManagerFactory,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Stays null until createConfigManager succeeds; only this class writes it, and ArcusModule
     * reads it to decide whether initialization already happened.
     */
    var configManager: RemoteConfigurationManager? = null
        private set

    fun createConfigManager(defaultConfiguration: String) {
        // JSONObject throws JSONException on malformed input before the builder runs, so
        // configManager keeps its previous value and the exception reaches the caller.
        val defaultConfig = JSONObject(defaultConfiguration)
        // The builder's field c holds the default configuration
        configManager = RemoteConfigurationManager.Builder(factory.context, arcusConfigArn)
            .apply { c = defaultConfig }
            .createOrGet()
    }

    /**
     * Syncs the remote Arcus config on the IO dispatcher and reports the outcome
     */
    suspend fun syncArcusConfig(): ArcusSyncResponse = withContext(ioDispatcher) {
        // Checked before suspending so the caller gets ArcusNotInitializedException rather than a
        // NullPointerException from the !! below.
        if (configManager == null) {
            throw ArcusNotInitializedException()
        }
        suspendCoroutine<ArcusSyncResponse> { continuation ->
            try {
                Log.d(TAG, "Attempting to sync Arcus config")
                configManager!!.c(object : ConfigurationSyncCallback {
                    // Throttled: the wait time is given in milliseconds
                    override fun a(waitTimeMillis: Long) {
                        // For example, 1500 ms becomes a Duration that logs as 1.5s and travels to
                        // callers inside Throttle.
                        val waitTime = waitTimeMillis.toDuration(DurationUnit.MILLISECONDS)
                        Log.w(TAG, "Arcus sync throttled for $waitTime")
                        continuation.resume(ArcusSyncResponse.Throttle(waitTime))
                    }

                    // Configuration modified
                    override fun b(configuration: ConfigurationImpl) {
                        Log.d(TAG, "Configuration modified")
                        // The configuration is serialized with asJsonString here, so callers
                        // receive a String and never hold the ConfigurationImpl.
                        continuation.resume(ArcusSyncResponse.ConfigurationModified(configuration.asJsonString))
                    }

                    // Configuration unmodified
                    override fun c(configuration: ConfigurationImpl) {
                        Log.d(TAG, "Configuration unmodified")
                        continuation.resume(ArcusSyncResponse.ConfigurationUnmodified(configuration.asJsonString))
                    }

                    override fun onFailure(e: Exception) {
                        Log.e(TAG, "Arcus sync failed", e)
                        // A failure reported through the callback resumes normally with a Failure
                        // value, unlike exceptions thrown synchronously by the call, which are
                        // rethrown to the caller via resumeWithException below.
                        continuation.resume(ArcusSyncResponse.Failure(e))
                    }
                })
            } catch (e: Exception) {
                Log.e(TAG, "Caught an exception while syncing Arcus", e)
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Each subtype matches one callback, so a caller's when over this type covers every sync
     * outcome.
     */
    sealed class ArcusSyncResponse {
        data class ConfigurationModified(val arcusConfig: String) : ArcusSyncResponse()

        data class ConfigurationUnmodified(val arcusConfig: String) : ArcusSyncResponse()

        data class Failure(val e: Exception) : ArcusSyncResponse()

        data class Throttle(val waitTime: Duration) : ArcusSyncResponse()
    }

    companion object {
        private const val TAG = "ArcusManager"
        private const val arcusConfigArn = "arn:aws:remote-config:us-west-2:<ACCOUNT_ID>:appConfig:<APP_CONFIG_ID>"
    }
}
