/*
 * Tests OperationalMetricsRecorderModule, which hands events to the Minerva client through
 * MinervaMetricsRecorder. Each test signs in as a UK account and clears the adapter's recorded
 * list, so only its own metrics are counted. Records are made on the application scope, so
 * awaitApplicationScope comes before every check. The flush test also covers the shared client
 * after an activity's destroy has shut it down.
 */
package com.amazon.tahoe.grownups.metrics

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter
import com.amazon.minerva.client.thirdparty.storage.MetricRecord
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.GrownupsReactActivity
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.auth.signIn
import com.amazon.tahoe.grownups.awaitApplicationScope
import com.facebook.react.bridge.JavaOnlyMap
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OperationalMetricsRecorderModuleTest {
    private val adapter = MinervaServiceAndroidAdapter.h

    private fun module(): OperationalMetricsRecorderModule = AppHarness.module("OperationalMetricsRecorderModule")

    @Before
    fun signInUk() {
        signIn(Pfm.UK)
        // Cleared after signIn, so any metrics sign-in produces are not counted.
        adapter.recorded.clear()
    }

    private fun payload(record: MetricRecord) = JSONObject(record.payload)

    @Test
    fun recordMetricRecordsOneEventInTheTypesSchemaWithAllowedKeysOnly() {
        val module = module()
        // Extra is not an allowed key and is dropped from the payload.
        module.recordMetric("sign-in.tap", "tap", JavaOnlyMap.of("FeatureName", "signIn", "Extra", "x"))
        // A name of 1100 characters is cut to 1024. The map nested under Duration is dropped, and
        // a warning naming the key is logged.
        module.recordMetric("x".repeat(1100), "failure", JavaOnlyMap.of("Count", 2.0, "Duration", JavaOnlyMap.of("ms", 5.0)))
        module.recordMetric("other", "unknown", null)
        awaitApplicationScope()

        assertEquals(3, adapter.recorded.size)
        // Each type picks its own schema: tap the account schema, failure the failure schema, and
        // an unknown type the error schema. single fails if a schema received no record or
        // several.
        val (tap, failure, other) = listOf(
            MinervaMetricsRecorder.minervaAccountSchema, MinervaMetricsRecorder.minervaFailureSchema,
            MinervaMetricsRecorder.minervaErrorSchema
        ).map { schema -> adapter.recorded.single { it.category == schema } }
        assertEquals("cvz0qdol", tap.namespace)
        // The dash and the dot of sign-in.tap both become underscores.
        assertEquals("sign_in_tap", payload(tap).getString("Event"))
        assertEquals("signIn", payload(tap).getString("FeatureName"))
        assertFalse(payload(tap).has("Extra"))
        // Metadata holds exactly these three keys.
        assertEquals(setOf("DEVICE_TYPE", "MARKETPLACE_ID", "CUSTOMER_ID"), tap.metadata.keys)
        assertEquals("AUEYNX731G41O", tap.metadata["DEVICE_TYPE"])
        assertEquals(Pfm.UK.id, tap.metadata["MARKETPLACE_ID"])

        assertEquals(MinervaMetricsRecorder.minervaFailureSchema, failure.category)
        assertEquals(1024, payload(failure).getString("Event").length)
        assertEquals(2L, payload(failure).getLong("Count"))
        assertFalse(payload(failure).has("Duration"))
        // ConnectedToNetwork is added to failures although the call never passed it.
        assertTrue(payload(failure).getBoolean("ConnectedToNetwork"))
        assertEquals("other", payload(other).getString("Event"))
        // The tag is matched exactly as logged, leading space included.
        assertTrue(ShadowLog.getLogsForTag(" MinervaMetricsRecorder").any { it.msg.contains("key Duration") })
    }

    @Test
    fun flushHandsOnBatchesAndKpisWhileTheClientRunsAndOnlyWarnsAfterShutdown() {
        val module = module()
        module.recordMetric("open", "push", null)
        awaitApplicationScope()
        val manager = adapter.d
        // A KPI counted once, which the flush must upload under its own category with the value 1.
        adapter.e.incrementKpi("group", "kpi")
        module.flush()
        awaitApplicationScope()
        manager.d.a.submit {}.get()
        val uploaded = manager.uploaded.toList()
        assertTrue(uploaded.any { it.category == MinervaMetricsRecorder.minervaLifecycleSchema && payload(it).getString("Event") == "open" })
        assertTrue(uploaded.any { it.category == "ckpi/2/00f30233" && payload(it).getLong("kpi") == 1L })

        // As GrownupsReactActivity.onDestroy shuts the shared client down.
        Robolectric.buildActivity(GrownupsReactActivity::class.java).setup().destroy()
        // After shutdown, flush logs a warning and uploads nothing new, so the uploaded list is
        // unchanged.
        module.flush()
        awaitApplicationScope()
        assertTrue(ShadowLog.getLogsForTag("MinervaServiceManager").any { it.msg == "Warning! Flush called with shut down client!" })
        assertEquals(uploaded, manager.uploaded.toList())

        // On Android, resumeService only logs this one message.
        module.resumeService()
        assertEquals("resumeService is no-op on Android", ShadowLog.getLogsForTag("OperationalMetricsRecorder").single().msg)
    }
}
