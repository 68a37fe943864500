/*
 * Tests that push events broadcast through the receiver are queued as unique WorkManager work
 * named "sendPushEvents" and reach JavaScript only once a React context exists and has a listener.
 * The app's WorkManager is replaced with a test one that keeps the app's worker factory but runs
 * work synchronously on the test thread. runWork releases the network constraint and initial delay
 * of waiting work so it runs at once, and the events JavaScript receives are read back as
 * RCTDeviceEventEmitter.emit calls recorded on the catalyst instance.
 */
package com.amazon.tahoe.grownups.push

import android.os.Looper
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.GrownupsReactActivity
import com.facebook.react.bridge.ReactContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushEventBroadcastReceiverTest {
    private val app = AppHarness.application()
    /**
     * Initialised as a field, so the app initializers run and the test WorkManager is in place
     * before any test body.
     */
    private val workManager = startWork()

    /** The started app's WorkManager (its worker factory), run on the test thread with a test driver. */
    private fun startWork(): WorkManager {
        AppHarness.runInitializers()
        // The factory is read from the app's own WorkManager before it is replaced, so the workers
        // are still built by the app.
        val factory = WorkManagerImpl.getInstance(app).configuration.workerFactory
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
        return WorkManager.getInstance(app)
    }

    private fun send(name: PushEventBroadcastReceiver.EventName, data: String?) {
        app.sendBroadcast(PushEventBroadcastReceiver.Companion.createIntent(app, name, data))
        // Idling the main looper runs the receiver, so the work is enqueued before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the queued "sendPushEvents" work whose time has come (network up); answers the states. */
    private fun runWork(): List<WorkInfo> {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Only ENQUEUED entries are released; with the synchronous executor each runs during the
        // driver call, so the states are read again afterwards.
        for (work in workManager.getWorkInfosForUniqueWork("sendPushEvents").get()) {
            if (work.state == WorkInfo.State.ENQUEUED) {
                driver.setAllConstraintsMet(work.id)
                driver.setInitialDelayMet(work.id)
            }
        }
        return workManager.getWorkInfosForUniqueWork("sendPushEvents").get()
    }

    private fun emitted(context: ReactContext) =
        context.catalystInstance.javaScriptCalls.map { listOf(it.module, it.method) + it.arguments }

    @Test
    fun eachPushEventIsEmittedToJavaScript() {
        val context = AppHarness.reactContext()
        context.getNativeModule(PushNotificationManagerModule::class.java)!!.addListener("new-token")
        send(PushEventBroadcastReceiver.EventName.NEW_TOKEN, "t-1")
        val waiting = workManager.getWorkInfosForUniqueWork("sendPushEvents").get().single()
        // The token waits for a connected network before it is sent.
        assertEquals(NetworkType.CONNECTED, waiting.constraints.requiredNetworkType)

        val activity = Robolectric.buildActivity(GrownupsReactActivity::class.java).setup()
        // A new intent carrying PushNotificationData is how a tapped notification reaches the
        // activity; it shows up below as notification-clicked.
        activity.newIntent(android.content.Intent().putExtra("PushNotificationData", "{\"messageId\":\"m1\"}"))
        shadowOf(Looper.getMainLooper()).idle()
        send(PushEventBroadcastReceiver.EventName.NOTIFICATION_DISMISSED, "{\"messageId\":\"m2\"}")
        // A message-received event with no data appears in none of the expected JavaScript calls.
        send(PushEventBroadcastReceiver.EventName.MESSAGE_RECEIVED, null)
        // Several passes let every queued event run, including any put back for another attempt,
        // before the final states are read.
        repeat(3) { runWork() }

        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, runWork().map { it.state })
        assertEquals(listOf(
            listOf("RCTDeviceEventEmitter", "emit", "new-token", "t-1"),
            listOf("RCTDeviceEventEmitter", "emit", "notification-clicked", "{\"messageId\":\"m1\"}"),
            listOf("RCTDeviceEventEmitter", "emit", "notification-dismissed", "{\"messageId\":\"m2\"}")
        ), emitted(context))
    }

    @Test
    fun anEventWaitsForAReactContextAndAListener() {
        send(PushEventBroadcastReceiver.EventName.NEW_TOKEN, "t-1")
        // With no React context yet the work is not finished and stays queued.
        assertEquals(WorkInfo.State.ENQUEUED, runWork().single().state)

        val context = AppHarness.reactContext()
        // A context alone is not enough: without a listener the second attempt also leaves the
        // work queued.
        assertEquals(2, runWork().single().runAttemptCount)
        context.getNativeModule(PushNotificationManagerModule::class.java)!!.addListener("new-token")
        // Once a listener exists, the third attempt delivers the event and the work succeeds.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork().single().state)
        assertEquals(listOf(listOf("RCTDeviceEventEmitter", "emit", "new-token", "t-1")), emitted(context))
    }
}
