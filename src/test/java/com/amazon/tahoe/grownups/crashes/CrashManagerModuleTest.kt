/*
 * Tests that CrashManagerModule.record turns a JavaScript error into a crash report, and that a
 * failure while reporting becomes a failure metric instead. Signing in with a marketplace, plus
 * the COR attribute, supplies the pfm and cor details. CrashDetectionHelper's singleton holds the
 * reports the tests read back.
 */
package com.amazon.tahoe.grownups.crashes

import android.os.Build
import com.amazon.device.crashmanager.CrashDetectionHelper
import com.amazon.identity.auth.device.api.IdentityService
import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.auth.signIn
import com.amazon.tahoe.grownups.awaitApplicationScope
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder
import com.facebook.react.bridge.JavaOnlyMap
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashManagerModuleTest {
    private fun module(): CrashManagerModule = AppHarness.module("CrashManagerModule")

    @Test
    fun recordReportsTheJsErrorWithMetadataAndDeviceDetails() {
        val account = signIn(Pfm.DE)
        // The cor detail comes from this account attribute, so it is set before record.
        IdentityService.of(AppHarness.application()).setAttribute(account, "COR", "DE")

        // The null value under "retry" is reported as the string "null", as the expected details
        // show.
        module().record("TypeError: x is undefined", "at render (App.js:10)", JavaOnlyMap.of("screen", "home", "retry", null))

        val report = CrashDetectionHelper.getInstance().reports.single()
        // Message and stack are joined by one newline into the throwable's message.
        assertEquals("TypeError: x is undefined\nat render (App.js:10)", report.throwable.message)
        val expected = mapOf(
            "bundleVersion" to "UNKNOWN", "isDebug" to "false", "brand" to Build.BRAND, "model" to Build.MODEL,
            "sdk/os" to Build.VERSION.SDK_INT.toString(), "pfm" to Pfm.DE.id, "cor" to "DE", "screen" to "home", "retry" to "null"
        )
        assertEquals(expected, report.details)
    }

    @Test
    fun recordRecordsAFailureMetricWhenReportingThrows() {
        signIn(Pfm.US)
        val crashManager = CrashDetectionHelper.getInstance()
        // A detail collector that throws makes the report fail. No report is stored, and the
        // thrown message reaches the failure metric.
        crashManager.appendCrashDetailsCollector { throw IllegalStateException("details unavailable") }
        val recorded = MinervaServiceAndroidAdapter.h.recorded
        // Cleared after sign-in, so only the metrics from this record call are counted.
        recorded.clear()

        module().record("Error", "", JavaOnlyMap())
        // The failure metric is recorded on the application scope, so the test waits for that
        // scope before reading.
        awaitApplicationScope()

        assertEquals(0, crashManager.reports.size)
        val failure = recorded.single()
        assertEquals(MinervaMetricsRecorder.minervaFailureSchema, failure.category)
        val payload = JSONObject(failure.payload)
        assertEquals("CrashManagerModule", payload.getString("Event"))
        assertEquals(1L, payload.getLong("Count"))
        assertEquals("details unavailable", payload.getString("ErrorMessage"))
    }
}
