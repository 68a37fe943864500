package com.amazon.tahoe.grownups.crashes

import android.os.Build
import com.amazon.client.metrics.common.NullMetricsFactory
import com.amazon.device.crashmanager.CrashDetectionHelper
import com.amazon.identity.auth.device.api.IdentityService
import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.metrics.MetricsGraph
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashManagerModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph = MetricsGraph(app)

    /** As GrownupsPackage.getModule("CrashManagerModule", reactContext) builds it. */
    private fun module() = CrashManagerModule(ReactApplicationContext(app), graph.createMinervaMetricsRecorder(), graph.scope)

    /** As CrashDetectionHelperInitializer sets up the crash manager (SingletonCImpl case 40's collector). */
    private fun setUpCrashManager(): CrashDetectionHelper {
        val accountManager = graph.accounts.createAmazonAccountManager()
        CrashDetectionHelper.setUpCrashDetection("CRASH_DETECTION_APP_ID", accountManager.getDeviceSerialNumber(), NullMetricsFactory(), app)
        return CrashDetectionHelper.getInstance().also {
            it.appendCrashDetailsCollector(CrashCollector(graph.accounts.createAmazonAccountManager(), graph.scope))
        }
    }

    @Test
    fun recordReportsTheJsErrorWithMetadataAndDeviceDetails() {
        val account = graph.signIn(Pfm.DE)
        IdentityService.of(app).setAttribute(account, "COR", "DE")
        val crashManager = setUpCrashManager()

        module().record("TypeError: x is undefined", "at render (App.js:10)", JavaOnlyMap.of("screen", "home", "retry", null))

        val report = crashManager.reports.single()
        assertEquals("TypeError: x is undefined\nat render (App.js:10)", report.throwable.message)
        val expected = mapOf(
            "bundleVersion" to "UNKNOWN", "isDebug" to "false", "brand" to Build.BRAND, "model" to Build.MODEL,
            "sdk/os" to Build.VERSION.SDK_INT.toString(), "pfm" to Pfm.DE.id, "cor" to "DE", "screen" to "home", "retry" to "null"
        )
        assertEquals(expected, report.details)
    }

    @Test
    fun recordRecordsAFailureMetricWhenReportingThrows() {
        graph.signIn(Pfm.US)
        val crashManager = setUpCrashManager()
        crashManager.appendCrashDetailsCollector { throw IllegalStateException("details unavailable") }
        val recorded = MinervaServiceAndroidAdapter.h.recorded
        recorded.clear()

        module().record("Error", "", JavaOnlyMap())
        graph.awaitScope()

        assertEquals(0, crashManager.reports.size)
        val failure = recorded.single()
        assertEquals(MinervaMetricsRecorder.minervaFailureSchema, failure.category)
        val payload = JSONObject(failure.payload)
        assertEquals("CrashManagerModule", payload.getString("Event"))
        assertEquals(1L, payload.getLong("Count"))
        assertEquals("details unavailable", payload.getString("ErrorMessage"))
    }
}
