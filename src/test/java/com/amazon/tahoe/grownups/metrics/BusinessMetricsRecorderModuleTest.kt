/*
 * Tests the business metrics path. recordMetric saves each event through a WorkManager job tagged
 * saveRecord into the kinesis recorder. A unique submitRecords job, queued when an activity
 * pauses, signs in to Cognito with the account's atz token and submits the saved records. finished
 * pumps the main looper and polls WorkManager until a job reaches a final state. record uses it to
 * wait for the one saveRecord job that a call adds.
 */
package com.amazon.tahoe.grownups.metrics

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.amazon.identity.auth.device.api.DeviceDataStore
import com.amazon.identity.auth.device.api.IdentityService
import com.amazon.identity.auth.device.api.TokenManagement
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.GrownupsReactActivity
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.auth.signIn
import com.amazon.tahoe.grownups.awaitApplicationScope
import com.amazon.tahoe.grownups.cognitoCredentialsManager
import com.amazon.tahoe.grownups.kinesis.SaveRecordWorker
import com.amazon.tahoe.grownups.kinesisRecorder
import com.facebook.react.bridge.JavaOnlyMap
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BusinessMetricsRecorderModuleTest {
    private val app = AppHarness.application()
    /**
     * A getter, so each use asks WorkManager for its instance instead of holding one.
     */
    private val workManager get() = WorkManager.getInstance(app)

    private fun module(): BusinessMetricsRecorderModule = AppHarness.module("BusinessMetricsRecorderModule")

    /** The state the app's WorkManager ends the work in. */
    private fun finished(id: UUID): WorkInfo.State {
        // Gives up after thirty seconds of wall time, so a stuck job fails the test instead of
        // hanging it.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper lets work posted there run between polls.
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(id).get()!!.state
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        throw AssertionError("work $id did not finish")
    }

    /** Records the event as JavaScript does and waits until its saveRecord work has finished. */
    private fun record(event: String, params: JavaOnlyMap?): WorkInfo.State {
        // The ids already present are noted so the new job can be told apart. single fails if the
        // call queued no job or more than one.
        val before = workManager.getWorkInfosByTag("saveRecord").get().map { it.id }
        module().recordMetric("sign_in", event, params)
        return finished(workManager.getWorkInfosByTag("saveRecord").get().single { it.id !in before }.id)
    }

    @Test
    fun recordMetricSavesTheEventWithGlobalAttributesOnTheRegionsStream() {
        val account = signIn(Pfm.US)
        // The double 3.0 comes back as the string "3.0" in the saved JSON.
        assertEquals(WorkInfo.State.SUCCEEDED, record("click", JavaOnlyMap.of("screen", "home", "count", 3.0)))

        val kinesis = kinesisRecorder()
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
        // After the marketplace changes to CA the job still succeeds, but nothing more is saved:
        // the count stays at one.
        assertEquals(WorkInfo.State.SUCCEEDED, record("click", null))
        assertEquals(1, kinesis.savedRecords().size)

        // A SaveRecordWorker queued with no input data ends FAILED.
        val noInput = OneTimeWorkRequest.Builder(SaveRecordWorker::class.java).build()
        workManager.enqueue(noInput)
        assertEquals(WorkInfo.State.FAILED, finished(noInput.id))
    }

    @Test
    fun submitRecordsSignsInToCognitoWithTheAtzTokenAndHandsOnTheSavedRecords() {
        // The device is online: its network is validated, as WorkManager's network constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val account = signIn(Pfm.UK)
        record("open", null)

        // The app's lifecycle handler enqueues submitRecords when an activity pauses.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        val submit = workManager.getWorkInfosForUniqueWork("submitRecords").get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, finished(submit.id))

        val kinesis = kinesisRecorder()
        // The UK account's records go to the eu stream, where the US account's record in the other
        // test went to the us stream.
        assertEquals(listOf("grownups-client-metrics-prod-eu"), kinesis.submitted.map { it.streamName })
        // Submitting empties the saved records.
        assertTrue(kinesis.savedRecords().isEmpty())
        val atzToken = TokenManagement(app)
            .getToken(account, "com.amazon.dcp.sso.token.oauth.atz.access_token", null, null).get().getString("value_key")
        // The Cognito login equals the account's atz access token read through TokenManagement.
        val credentials = cognitoCredentialsManager().stsCredentialsProvider.credentials
        assertEquals(atzToken, credentials.login)
        assertEquals("arn:aws:iam::019501427033:role/kinesis-access-role-grownups", credentials.roleArn)

        // GrownupsReactActivity.onDestroy flushes on the application scope; on the main thread the
        // token fetch is refused and the records stay saved.
        record("close", null)
        val activity = Robolectric.buildActivity(GrownupsReactActivity::class.java).setup()
        // After this direct flush the close record is still saved, and the count of 1 proves it
        // was not submitted.
        runBlocking { activity.get().businessEventRecorder.flush() }
        assertEquals(1, kinesis.savedRecords().size)
        activity.destroy()
        awaitApplicationScope()
        // Two submissions in all: the earlier one for open and the one started by destroy.
        assertEquals(2, kinesis.submitted.size)
        assertTrue(kinesis.savedRecords().isEmpty())
    }
}
