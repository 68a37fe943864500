/*
 * Turns app metric requests into MetricEvent objects and hands them to a lazily built Minerva
 * client, and also drives that client's flush and shutdown paths. recordEvent maps an event type
 * to a schema ID and calls buildEvent to sanitize the name and attach predefined and allowed
 * attributes. It then awaits the shared deferred client before submitting the event. flush and
 * shutdown await the same deferred, so whichever call comes first triggers client creation, and
 * every later call reuses that one instance. Errors while recording are logged, while flush and
 * shutdown let them reach the caller.
 */
package com.amazon.tahoe.grownups.metrics

import android.os.Build
import android.os.HandlerThread
import android.util.Log
import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter
import com.amazon.minerva.client.thirdparty.MinervaServiceManager
import com.amazon.minerva.client.thirdparty.api.MetricEvent
import com.amazon.minerva.client.thirdparty.api.Predefined
import com.amazon.minerva.client.thirdparty.api.impl.AmazonMinervaAndroidClient
import com.amazon.minerva.client.thirdparty.api.impl.AmazonMinervaImpl
import com.amazon.minerva.client.thirdparty.kpi.PeriodicKPIReporter
import com.amazon.minerva.client.thirdparty.storage.BatchCreator
import com.amazon.minerva.client.thirdparty.storage.BatchCreatorManager
import com.amazon.minerva.client.thirdparty.storage.KPIBatchCreator
import com.amazon.minerva.client.thirdparty.utils.CustomDeviceUtil
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.util.time.TimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import java.util.ArrayList
import java.util.Date
import java.util.regex.Pattern

private const val TAG = " MinervaMetricsRecorder"

/**
 * The constructor only stores dependencies and sets up the deferred client, so building this class
 * does no client work.
 */
class MinervaMetricsRecorder(
    manager: AmazonAccountManager,
    mapOAuthProvider: MAPOAuthProvider,
    minervaClientFactory: MinervaClientFactory,
    private val timeProvider: TimeProvider,
    applicationCoroutineScope: CoroutineScope
) {
    /**
     * With LAZY start the factory runs only when something first awaits this deferred, and its
     * result is then kept for all later awaits.
     */
    private val minervaClient = applicationCoroutineScope.async(start = CoroutineStart.LAZY) {
        val currentPfm: Pfm? = manager.getCurrentPfm()

        if (null != currentPfm) {
            minervaClientFactory.createClient(
                currentPfm.id,
                mapOAuthProvider,
            )
        } else {
            // When there is no current Pfm, the client is still built, with null in place of the
            // ID, and a warning is logged.
            Log.w(TAG, "Building Minerva client without a marketplace ID")
            minervaClientFactory.createClient(
                null,
                mapOAuthProvider
            )
        }
    }

    /**
     * Builds the event in a fixed order: sanitized name, schema-specific predefined attributes,
     * timestamp, defaults for schemas other than account and lifecycle, and then caller params. It
     * is public, so it can build an event without sending it.
     */
    fun buildEvent(eventName: String, minervaSchemaID: String, eventParams: Map<String, Any?>): MetricEvent {
        val metricEvent = MetricEvent("cvz0qdol", minervaSchemaID)

        // Log the name of the event.
        val p: Pattern = Pattern.compile("[^a-zA-Z0-9]")
        // Every character outside ASCII letters and digits becomes an underscore, so "Sign In/Out"
        // becomes "Sign_In_Out". The result is then cut to at most 1024 characters.
        val eventNameSanitized = p.matcher(eventName).replaceAll("_")
        metricEvent.f("Event", eventNameSanitized.take(1024))

        // Log predefined attributes.
        if (minervaSchemaID == minervaAccountSchema) {
            metricEvent.e(Predefined.DEVICE_TYPE)
            metricEvent.e(Predefined.MARKETPLACE_ID)
            metricEvent.e(Predefined.CUSTOMER_ID)
        } else if (minervaSchemaID == minervaLifecycleSchema) {
            metricEvent.e(Predefined.SOFTWARE_VERSION)
            metricEvent.e(Predefined.PLATFORM)
            metricEvent.e(Predefined.MARKETPLACE_ID)
        } else {
            // The failure, latency and error schemas, and any ID that matches neither account nor
            // lifecycle, all get this seven-attribute set.
            metricEvent.e(Predefined.SOFTWARE_VERSION)
            metricEvent.e(Predefined.BUILD_TYPE)
            metricEvent.e(Predefined.MARKETPLACE_ID)
            metricEvent.e(Predefined.COUNTRY_OF_RESIDENCE)
            metricEvent.e(Predefined.DEVICE_TYPE)
            metricEvent.e(Predefined.MODEL)
            metricEvent.e(Predefined.HARDWARE)
        }
        // One Date is reused, so EventTimeUtc and, where it is written, EventTimeLocal carry the
        // same instant.
        val eventTime = Date()
        metricEvent.g("EventTimeUtc", eventTime)
        // This condition mirrors the else branch above, so exactly those schemas get these fixed
        // defaults.
        if (minervaSchemaID != minervaAccountSchema && minervaSchemaID != minervaLifecycleSchema) {
            metricEvent.b("ConnectedToNetwork", true)
            metricEvent.g("EventTimeLocal", eventTime)
            metricEvent.b("GuidedAccessEnabled", false)
            metricEvent.f("AppVersion", "1.4.7.2830")
            metricEvent.f("SdkVersion", Build.VERSION.SDK_INT.toString())
        }

        // Write app provided attributes for whitelisted attribute keys.
        val paramsEntries: ArrayList<Map.Entry<String, Any?>> = ArrayList()
        // Keys outside allowedKeys are dropped without any log, unlike values of unsupported types
        // below.
        for (entry in eventParams.entries) {
            if (allowedKeys.contains(entry.key)) {
                paramsEntries.add(entry)
            }
        }
        for (attributePair in paramsEntries) {
            // Null values are skipped. Int is widened to Long so it takes the same path as Long
            // values; for example, Count = 3 is written as 3L. Any other type, such as a nested
            // map or list from the React bridge, is logged and ignored.
            when (val value = attributePair.value) {
                null -> continue
                is String -> metricEvent.f(attributePair.key, value)
                is Boolean -> metricEvent.b(attributePair.key, value)
                is Long -> metricEvent.d(attributePair.key, value)
                is Date -> metricEvent.g(attributePair.key, value)
                is Double -> metricEvent.c(attributePair.key, value)
                is Int -> metricEvent.d(attributePair.key, value.toLong())
                else -> { Log.w(
                    TAG,
                    "Metric attribute for key ${attributePair.key} with unrecognized type ${value::class.java.simpleName} is ignored"
                ) }
            }
        }
        return metricEvent
    }

    /**
     * Any eventType other than failure, latency, tap or push, including a misspelled one, falls to
     * the error schema. Any Exception, including one thrown while awaiting the client, is caught
     * and logged, so callers never see it.
     */
    suspend fun recordEvent(metricName: String, eventType: String, eventParams: Map<String, Any?>) {
        try {
            val minervaSchemaID = when(eventType) {
                "failure" -> minervaFailureSchema
                "latency" -> minervaLatencySchema
                "tap" -> minervaAccountSchema
                "push" -> minervaLifecycleSchema
                else -> minervaErrorSchema
            }

            // The event is built before the client is awaited, so if building throws, client
            // creation is not started by this call.
            val metric: MetricEvent = buildEvent(metricName, minervaSchemaID, eventParams)
            (minervaClient.await() as AmazonMinervaImpl).a(metric)

            if (CustomDeviceUtil.INSTANCE.deviceType != minervaMarketplaceID) {
                Log.e(TAG, "DeviceType has been set to an unexpected value")
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Failed to record Minerva metric", ex)
        }
    }

    /**
     * Flushes the KPI reporter if one is present. Then, if the service manager exists and its flag
     * reads true, it hands each batch creator's data over and submits the KPI batch task;
     * otherwise it only logs a warning. No exception is caught here, so a failed client creation
     * reaches the caller.
     */
    suspend fun flush() {
        val minervaClient = minervaClient.await() as AmazonMinervaImpl
        val serviceAdapter: MinervaServiceAndroidAdapter = minervaClient.a.a
        val kpiReporter: PeriodicKPIReporter? = serviceAdapter.e
        kpiReporter?.flush()
        val serviceManager: MinervaServiceManager? = serviceAdapter.d
        if (serviceManager != null) {
            if (serviceManager.a.get()) {
                // Hand all pending batches over for upload.
                val batchCreatorManager: BatchCreatorManager = serviceManager.e
                // Iterating while holding the manager's monitor keeps this loop from interleaving
                // with other code that locks the same manager.
                synchronized(batchCreatorManager) {
                    for (entry in batchCreatorManager.c.entries) {
                        (entry.value as BatchCreator).d()
                    }
                }
                val kpiBatchCreator: KPIBatchCreator = serviceManager.d
                kpiBatchCreator.a.submit(kpiBatchCreator.l)
            } else {
                MinervaServiceManager.j.d("Warning! Flush called with shut down client!")
            }
        }
    }

    /**
     * Work is done only under the adapter's monitor and only while its flag reads true, and the
     * flag is cleared at the end, so a repeated call skips the block. The KPI reporter is flushed
     * before its executor is stopped, so pending KPI data is handled before the executor goes
     * away.
     */
    suspend fun shutdown() {
        val androidClient: AmazonMinervaAndroidClient = (minervaClient.await() as AmazonMinervaImpl).a
        AmazonMinervaAndroidClient.g.c("Shutting down the Minerva Client and write metrics from memory to disk.")
        val serviceAdapter: MinervaServiceAndroidAdapter = androidClient.a
        synchronized(serviceAdapter) {
            if (serviceAdapter.f.get()) {
                val kpiReporter: PeriodicKPIReporter = serviceAdapter.e
                Log.i("PeriodicKPIReporter", "Shutdown was invoked.")
                kpiReporter.flush()
                kpiReporter.executor.shutdownNow()
                serviceAdapter.d?.b()
                val handlerThread: HandlerThread? = serviceAdapter.a
                if (handlerThread == null) {
                    MinervaServiceAndroidAdapter.g.d("Shutdown: HandlerThread is null - nothing to do in shutdown.")
                } else {
                    // quitSafely lets messages that are already due run before the looper exits.
                    // The join then waits at most 120000 ms, which is two minutes, and returns
                    // quietly if the thread is still alive.
                    handlerThread.quitSafely()
                    try {
                        serviceAdapter.a.join(120000L)
                        MinervaServiceAndroidAdapter.g.c("Shutdown: (super) Shutting down...")
                    } catch (e: InterruptedException) {
                        // Restores the interrupt status for the calling thread. The flag below is
                        // still cleared even after this path.
                        Thread.currentThread().interrupt()
                        MinervaServiceAndroidAdapter.g.b("System service shutdown failed" + e.message)
                    }
                }
                serviceAdapter.f.set(false)
            }
        }
    }

    /**
     * These schema IDs drive both the eventType mapping in recordEvent and the attribute branches
     * in buildEvent. allowedKeys is the only gate on which caller params reach an event.
     */
    companion object {
        const val minervaMarketplaceID = "AUEYNX731G41O"
        const val minervaFailureSchema = "pymm/2/03330460"
        const val minervaLatencySchema = "d12q/2/01330460"
        const val minervaAccountSchema = "19sa/2/02330460"
        const val minervaLifecycleSchema = "b6m1/2/02330460"
        const val minervaErrorSchema = "760v/2/02330460"
        private val allowedKeys = setOf(
            "FeatureName",
            "ErrorMessage",
            "Duration",
            "Count",
            "StatusCode",
            "TemplateType",
            "TemplateName",
            "SuccessCount"
        )
    }
}
