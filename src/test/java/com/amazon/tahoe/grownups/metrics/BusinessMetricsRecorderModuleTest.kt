package com.amazon.tahoe.grownups.metrics

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.amazon.identity.auth.device.api.DeviceDataStore
import com.amazon.identity.auth.device.api.IdentityService
import com.amazon.identity.auth.device.api.TokenManagement
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.kinesis.DeferredBusinessEventRecorder
import com.amazon.tahoe.grownups.kinesis.SaveRecordWorker
import com.amazon.tahoe.grownups.kinesis.SubmitRecordsWorker
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BusinessMetricsRecorderModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph = MetricsGraph(app)
    private val workManager get() = WorkManager.getInstance(app)

    /** The worker factory as SingletonCImpl.injectWorkManager maps it; workers made as SwitchingProvider$16/$17 make them. */
    private fun workerFactory() = object : WorkerFactory() {
        override fun createWorker(context: Context, name: String, params: WorkerParameters) = when (name) {
            SaveRecordWorker::class.java.name ->
                SaveRecordWorker(graph.createBusinessEventRecorder(), Dispatchers.IO, context, params)
            SubmitRecordsWorker::class.java.name ->
                SubmitRecordsWorker(graph.createBusinessEventRecorder(), Dispatchers.IO, context, params)
            else -> null
        }
    }

    /** As GrownupsPackage.getModule("BusinessMetricsRecorderModule", reactContext) builds it. */
    private fun module() = BusinessMetricsRecorderModule(ReactApplicationContext(app), DeferredBusinessEventRecorder(app))

    @Before
    fun startWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(workerFactory()).setExecutor(SynchronousExecutor()).build()
        )
    }

    private fun finished(id: UUID): WorkInfo.State {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(id).get()!!.state
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        throw AssertionError("work $id did not finish")
    }

    private fun recorder() = runBlocking { graph.kinesisRecorderProvider.getRecorder()!! }

    @Test
    fun recordMetricSavesTheEventWithGlobalAttributesOnTheRegionsStream() {
        val account = graph.signIn(Pfm.US)
        module().recordMetric("sign_in", "click", JavaOnlyMap.of("screen", "home", "count", 3.0))
        val work = workManager.getWorkInfosByTag("saveRecord").get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, finished(work.id))

        val kinesis = recorder()
        val record = kinesis.savedRecords().single()
        assertEquals("grownups-client-metrics-prod-us", record.streamName)
        val json = JSONObject(String(record.data))
        assertEquals("click", json.getString("event_type"))
        assertEquals("home", json.getString("screen"))
        assertEquals("3.0", json.getString("count"))
        assertEquals(Pfm.US.id, json.getString("marketplace_id"))
        assertEquals(account, json.getString("encrypted_customer_id"))
        assertEquals(DeviceDataStore.getInstance(app).getValue("Device Serial Number"), json.getString("device_serial_number"))

        IdentityService.of(app).setAttribute(account, "PFM", Pfm.CA.id)
        module().recordMetric("sign_in", "click", null)
        val dropped = workManager.getWorkInfosByTag("saveRecord").get().single { it.id != work.id }
        assertEquals(WorkInfo.State.SUCCEEDED, finished(dropped.id))
        assertEquals(1, kinesis.savedRecords().size)

        val noInput = OneTimeWorkRequest.Builder(SaveRecordWorker::class.java).build()
        workManager.enqueue(noInput)
        assertEquals(WorkInfo.State.FAILED, finished(noInput.id))
    }

    @Test
    fun submitRecordsSignsInToCognitoWithTheAtzTokenAndHandsOnTheSavedRecords() {
        val account = graph.signIn(Pfm.UK)
        val recorder = graph.createBusinessEventRecorder()
        runBlocking { recorder.recordEvent("open", "app", emptyMap()) }

        // As ActivityLifecycleHandler.onActivityPaused enqueues it.
        val request = OneTimeWorkRequest.Builder(SubmitRecordsWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        workManager.enqueueUniqueWork("submitRecords", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(request.id))

        val kinesis = recorder()
        assertEquals(listOf("grownups-client-metrics-prod-eu"), kinesis.submitted.map { it.streamName })
        assertTrue(kinesis.savedRecords().isEmpty())
        val atzToken = TokenManagement(app)
            .getToken(account, "com.amazon.dcp.sso.token.oauth.atz.access_token", null, null).get().getString("value_key")
        val credentials = graph.cognitoCredentialsManager.stsCredentialsProvider.credentials
        assertEquals(atzToken, credentials.login)
        assertEquals("arn:aws:iam::019501427033:role/kinesis-access-role-grownups", credentials.roleArn)

        // GrownupsReactActivity.onDestroy flushes on the application scope; on the main thread the
        // token fetch is refused and the records stay saved.
        runBlocking { recorder.recordEvent("close", "app", emptyMap()) }
        runBlocking { recorder.flush() }
        assertEquals(1, kinesis.savedRecords().size)
        graph.scope.launch { recorder.flush() }
        graph.awaitScope()
        assertEquals(2, kinesis.submitted.size)
        assertTrue(kinesis.savedRecords().isEmpty())
    }
}
