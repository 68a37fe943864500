package com.amazon.tahoe.grownups.weblab

import android.os.Build
import android.util.Log
import com.amazon.tahoe.grownups.util.future.awaitFuture
import com.amazon.weblab.mobile.IMobileWeblabClient
import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.math.BigInteger
import java.util.regex.Pattern
import kotlin.math.max

/**
 * This class holds the data necessary to manage getting the latest treatments for Weblabs.
 */
class WeblabManager(private val weblabClientFactory: WeblabClientFactory) {

    private var client: IMobileWeblabClient? = null

    private val mutex = Mutex()

    /**
     * Create and return a WeblabClient.
     *
     * @param directedId     DPID
     * @param marketplaceId  Campaign marketplace id.
     * @param attributeMap   Map of preset treatments.
     *
     * @return [IMobileWeblabClient]
     *
     */
    private suspend fun createWeblabClient(
            directedId: String,
            marketplaceId: String,
            attributeMap: Map<String, String>
    ): IMobileWeblabClient {
        // Any run containing a character that is neither digit nor dot becomes 999, e.g.
        // "1.4.7-beta" turns into "1.4.999"; APP_VERSION has none, so it passes unchanged.
        val version = versionPattern.replace(APP_VERSION, "999")
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        /* we use values below for creating weblab client */
        @Suppress("MemberVisibilityCanBePrivate")
        val endpoint = MobileWeblabServiceEndpoint.PROD
        @Suppress("MemberVisibilityCanBePrivate")
        val sessionId = try {
            // If we're unable to generate a unique session ID, use a default session ID.
            @Suppress("SpellCheckingInspection")
            val encodedSessionId = Pattern.compile("\\.").matcher(directedId).replaceAll("")
            // Strip dots, read the rest as base 36, write it in base 10, keep the last 17 digits,
            // left-pad with zeros to 17 and insert dashes at 3 and 11. Example: "a.b" gives "ab" =
            // 371, so "000-0000000-0000371".
            BigInteger(encodedSessionId, DEVICE_ENCODE_FACTOR).toString(SESSION_ENCODE_FACTOR)
                    .let { it.substring(max(0, it.length - SESSION_ENCODE_ADDITION_INTERVAL)) }
                    .let { idSubstring ->
                        StringBuilder(SESSION_LENGTH_PADDING_STRING)
                                .replace(max(0, SESSION_LENGTH_PADDING_INTERVAL - idSubstring.length), SESSION_LENGTH_PADDING_INTERVAL, idSubstring) // Replaces the right side of the 00000000000000000 string with short id
                                .insert(SESSION_FIRST_SEPARATOR_POSITION, SESSION_ID_SEPARATOR)
                                .insert(SESSION_SECOND_SEPARATOR_POSITION, SESSION_ID_SEPARATOR)
                                .substring(0, SESSION_LENGTH) // Returns the left end of the modified 00000000000000000 with short id string
                    }.also {
                        Log.i(TAG, "Using weblab session ID: $it")
                    }
        } catch (e: Exception) {
            // Any parse failure, such as a character outside base 36 or an empty id, falls back to
            // one fixed ID shared by every such user.
            Log.e(TAG, "Error while generating the unique session ID, using default ID.")
            DEFAULT_SESSION_ID
        }

        return weblabClientFactory
                .create(PFM_PROGRAM_NAME, GROWNUPS_APP_NAME, version, sdkVersion, endpoint, marketplaceId, directedId, sessionId, attributeMap)
                .also {
                    // A failed sync is only logged; the client is still returned and cached.
                    if (!awaitFuture(it.updateAsync())) {
                        Log.e(TAG, "Unable to sync weblab client")
                    }
                }
    }

    suspend fun getWeblabTreatment(
            weblabName: String,
            directedId: String,
            marketplaceId: String,
            preSetTreatmentMap: LinkedHashMap<String, String>
    ): String {
        // Weblabs missing from the preset map always get DEFAULT_TREATMENT; those present fall
        // back to their preset value on any failure.
        val defaultTreatment = preSetTreatmentMap[weblabName]
        if (defaultTreatment == null) {
            Log.w(TAG, "The weblab $weblabName wasn't in the list of weblabs, return default treatment $DEFAULT_TREATMENT")
            return DEFAULT_TREATMENT
        }
        try {
            setWeblabClient(directedId, marketplaceId, preSetTreatmentMap)
            return client!!.getWeblab(weblabName).treatmentAndTriggerResult.treatment
        } catch (e: Exception) {
            Log.e(TAG, "Exception caught while retrieving the treatment for $weblabName; returning default treatment $defaultTreatment")
        }
        return defaultTreatment
    }

    /**
     * Set up the Weblab client with the given [directedId] and [marketplaceId] on the singleton [client].
     *
     * @param directedId        The DPID which will be used when making weblab calls.
     * @param marketplaceId     The marketplace where we are requesting the weblab for.
     * @param attributeMap      The preset treatments
     */
    private suspend fun setWeblabClient(directedId: String, marketplaceId: String, attributeMap: LinkedHashMap<String, String>) {
        // The second check inside the lock stops a caller that waited on the mutex from building a
        // second client.
        if (client == null) {
            mutex.withLock {
                if (client == null) {
                    // attributeMap is used only here, so preset treatments passed on later calls
                    // never reach the client already built.
                    client = createWeblabClient(directedId, marketplaceId, attributeMap)
                }
            }
        }
        // One client serves every user; a new directedId or marketplaceId is written onto it and
        // triggers a fresh sync, so alternating ids resync on each switch.
        requireNotNull(client).also {
            if (it.directedId == directedId && it.marketplaceId == marketplaceId) {
                // Do nothing, since it's not relevant.
            } else {
                if (it.directedId != directedId) {
                    it.directedId = directedId
                }
                if (it.marketplaceId != marketplaceId) {
                    it.marketplaceId = marketplaceId
                }
                if (!awaitFuture(it.updateAsync())) {
                    Log.e(TAG, "Unable to sync weblab client after updating directed ID or marketplace ID")
                }
            }
        }
    }

    companion object {
        private const val TAG = "WeblabManager"
        private const val PFM_PROGRAM_NAME = "Main"
        private const val GROWNUPS_APP_NAME = "com.amazon.tahoe.grownups"
        private const val APP_VERSION = "1.4.7.2830"
        private const val DEFAULT_TREATMENT = "C"
        private const val DEFAULT_SESSION_ID = "123-1234567-1234567"
        private const val DEVICE_ENCODE_FACTOR = 36
        private const val SESSION_ENCODE_FACTOR = 10
        private const val SESSION_ENCODE_ADDITION_INTERVAL = 17
        private const val SESSION_LENGTH_PADDING_STRING = "00000000000000000"
        private const val SESSION_LENGTH_PADDING_INTERVAL = 17
        private const val SESSION_ID_SEPARATOR = '-'
        private const val SESSION_FIRST_SEPARATOR_POSITION = 3
        private const val SESSION_SECOND_SEPARATOR_POSITION = 11
        /**
         * 17 digits plus two separators make exactly 19, so the final substring keeps every
         * character.
         */
        private const val SESSION_LENGTH = 19
        private val versionPattern = "\\d*[\\D&&[^\\.]]+\\d*".toRegex()
    }
}
