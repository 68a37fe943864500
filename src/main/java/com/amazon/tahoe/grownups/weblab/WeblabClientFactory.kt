package com.amazon.tahoe.grownups.weblab

import android.content.Context
import com.amazon.minerva.client.thirdparty.utils.CustomDeviceUtil
import com.amazon.weblab.mobile.IMobileWeblabClient
import com.amazon.weblab.mobile.MobileWeblabClientFactory
import com.amazon.weblab.mobile.service.MobileWeblabDomain
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes
import com.amazon.weblab.mobile.settings.MobileWeblabOS
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration
import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Factory class to ensure we build [IMobileWeblabClient] correctly and consistently.
 * @param applicationContext Application context
 * @param ioDispatcher Dispatcher on which we'll dispatch the calls to the Weblab client.
 */
class WeblabClientFactory(
        private val applicationContext: Context,
        private val ioDispatcher: CoroutineDispatcher
) {

    /** Creates a new [IMobileWeblabClient].
     * @param programName     program name, e.g. "Main".
     * @param appName         app name e.g. "com.amazon.tahoe.grownups"
     * @param appVersion      app version.
     * @param sdkVersion      OS version.
     * @param endpoint        Weblab endpoint.
     * @param marketplaceId   campaign marketplace ID.
     * @param directedId      dynamic identifier.
     * @param sessionId       dynamic identifier. Same than above.
     * @param attributeMap    Map of preset treatments.
     *
     * @return                [IMobileWeblabClient]
     *
     */
    suspend fun create(
            programName: String,
            appName: String,
            appVersion: String,
            sdkVersion: String,
            endpoint: MobileWeblabServiceEndpoint?,
            marketplaceId: String,
            directedId: String,
            sessionId: String,
            attributeMap: Map<String, String>
    ): IMobileWeblabClient {
        // getDir touches the file system, so the whole build runs on ioDispatcher and callers on
        // the main thread are not blocked.
        return withContext(ioDispatcher) {
            // getDir creates the private "weblab" directory if it is missing; its path becomes the
            // treatment cache folder.
            val cacheFolderAbsolutePath = applicationContext.getDir("weblab", Context.MODE_PRIVATE).absolutePath

            // Determine valid runtime configuration settings
            val configuration = MobileWeblabRuntimeConfiguration(
                    /* treatmentsCacheExpirationInterval= */MobileWeblabRuntimeConfiguration.DEFAULT_INTERVAL,
                    1,
                    4,
                    /* cachePolicy= */MobileWeblabRuntimeConfiguration.DEFAULT_CACHE_POLICY,
                    /* serviceEndpoint= */MobileWeblabRuntimeConfiguration.DEFAULT_ENDPOINT,
                    /* mockMode= */false,
                    /* verboseLogging= */true,
                    /* storageRepositoryType= */MobileWeblabRuntimeConfiguration.DEFAULT_REPOSITORY,
                    cacheFolderAbsolutePath)

            // Override configuration settings
            requireNotNull(endpoint) { "endpoint cannot be null." }

            // The constructor's default endpoint and verbose flag are overwritten here, so the
            // client always gets the caller's endpoint, network allowed and verbose logging off,
            // whatever the constructor received.
            with(configuration) {
                this.endpoint = endpoint
                isAllowNetwork = true     // always allow network access
                isVerbose = false         // disable verbose logging
            }

            // Create client
            val clientAttributes = MobileWeblabClientAttributes(programName, appName, appVersion, MobileWeblabOS.ANDROID, sdkVersion, MobileWeblabDomain.PROD).apply {
                // Preset treatments are set on the attributes before the client is built, so the
                // client is created with them already in place.
                for ((featureName, treatment) in attributeMap) {
                    setTreatment(featureName, treatment)
                }
            }

            // Build Weblab client
            MobileWeblabClientFactory.create(
                    clientAttributes,
                    configuration,
                    sessionId,
                    marketplaceId,
                    directedId,
                    applicationContext).apply {
                // CustomDeviceUtil.INSTANCE is one shared object, so every create call overwrites
                // its device type and marketplace; the most recently built client's marketplace is
                // the one it keeps.
                CustomDeviceUtil.INSTANCE.apply {
                    setDeviceType("AUEYNX731G41O")
                    this.marketplaceId = marketplaceId
                }
            }
        }
    }

    companion object
}
