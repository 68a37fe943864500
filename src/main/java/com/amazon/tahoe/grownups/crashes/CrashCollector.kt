package com.amazon.tahoe.grownups.crashes

import android.os.Build
import com.amazon.device.crashmanager.CrashDetailsCollectable
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Collects additional fields to attach to crash reports.
 *
 * When a crash is reported, [collect] is called to retrieve the additional fields.
 */
class CrashCollector(val accountManager: AmazonAccountManager,
                     applicationCoroutineScope: CoroutineScope
) : CrashDetailsCollectable {

    /**
     * Deferred that will resolve the pfm for the crash collector
     */
    private val pfmDeferred: Deferred<String> =
            applicationCoroutineScope.async(start = CoroutineStart.LAZY) {
                // LAZY: runs only on the first await, then every later crash reuses this one
                // result; "UNKNOWN" when there is no current pfm.
                accountManager.getCurrentPfm()?.id ?: "UNKNOWN"
            }

    /**
     * Deferred that will resolve the cor for the crash collector
     */
    private val corDeferred: Deferred<String> =
            applicationCoroutineScope.async(start = CoroutineStart.LAZY) {
                accountManager.getCurrentCor() ?: "UNKNOWN"
            }

    override fun collect(e: Throwable?): MutableMap<String, String> {
        // collect must return the map directly, so this blocks the reporting thread until both
        // lookups finish.
        return runBlocking {
            // The awaits run in order, so the cor lookup starts only after pfm resolves.
            mutableMapOf(
                "bundleVersion" to "UNKNOWN",
                "isDebug" to "false",                 // Indicate whether this crash happened on a release or debug build.
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
                "sdk/os" to Build.VERSION.SDK_INT.toString(),
                "pfm" to pfmDeferred.await(),
                "cor" to corDeferred.await()
            )
        }
    }
}
