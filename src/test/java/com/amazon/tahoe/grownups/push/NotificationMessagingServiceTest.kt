/*
 * Tests the push messaging service under Robolectric by starting it with messaging intents built
 * from one fixed set of data fields, then reading the notifications it posts, the broadcasts it
 * sends and the metrics it records. Each start delivers one command and then waits for every child
 * coroutine of the application scope to finish, because the service keeps working there after the
 * command returns. setUp runs the app initializers, grants the notification permission and clears
 * the recorded metrics, so each test sees only its own notifications and records.
 */
package com.amazon.tahoe.grownups.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.R
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationMessagingServiceTest {
    private val app = AppHarness.application()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * The shadow lists every notification posted through the real manager, so tests can count them
     * and fetch one by id.
     */
    private val notifications = shadowOf(notificationManager)

    @Before
    fun setUp() {
        AppHarness.runInitializers()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Cleared here so that receivedMetrics counts only the records made by the current test.
        MinervaServiceAndroidAdapter.h.recorded.clear()
    }

    /** Started as the push client starts it; Hilt injects it from the app's graph. */
    private fun start(intent: Intent) {
        // Creates the service with the intent, delivers start id 1, and takes the instance so its
        // application scope can be awaited.
        val service = Robolectric.buildService(NotificationMessagingService::class.java, intent).create().startCommand(0, 1).get()
        awaitScope(service.applicationCoroutineScope)
    }

    /**
     * Fails if the scope carries no Job; joining its children can start new ones, so the loop
     * repeats until a pass finds none left.
     */
    private fun awaitScope(scope: CoroutineScope) = runBlocking {
        val job = scope.coroutineContext[Job]!!
        while (job.children.any()) job.children.toList().joinAll()
    }

    /**
     * Pairs in data are added after the defaults and replace any key they share, so passing "meta"
     * swaps in a payload without campaignId, and a new key such as "d.subTopic" is simply added.
     */
    private fun message(id: String, vararg data: Pair<String, String>): Intent {
        val fields = mapOf(
            "meta" to """{"pushTopic":"deals","campaignId":"c-$id","id.e":"$id"}""", "template" to "promo",
            "d.url" to "grownups://Offers/$id", "d.templateName" to "Offers", "d.notificationTitle" to "Title $id",
            "marketplace" to "ATVPDKIKX0DER", "alert" to "Body $id", "google.message_id" to "0:$id"
        ) + data
        // Each field becomes a string extra on the action that FirebaseMessagingService handles
        // for an incoming message.
        return Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).apply { fields.forEach { (k, v) -> putExtra(k, v) } }
    }

    /**
     * Answers, in send order, the data extra of every broadcast the app sent whose event-name
     * extra equals name.
     */
    private fun pushEvents(name: String) = shadowOf(app).broadcastIntents
        .filter { it.getStringExtra(PushEventBroadcastReceiver.INTENT_EXTRA_EVENT_NAME) == name }
        .map { it.getStringExtra(PushEventBroadcastReceiver.INTENT_EXTRA_EVENT_DATA) }

    /**
     * Each record is parsed as JSON; only "received" events are kept, reduced to their template
     * type (empty when absent, through optString) and their success count.
     */
    private fun receivedMetrics() = MinervaServiceAndroidAdapter.h.recorded.map { JSONObject(it.payload) }
        .filter { it.getString("Event") == "received" }
        .map { listOf(it.optString("TemplateType"), it.getLong("SuccessCount")) }

    @Test
    fun eachMessageIsShownBroadcastAndCounted() {
        start(message("m1"))
        start(message("m2", "d.subTopic" to "offers"))
        // Without "meta" this message must not be shown or broadcast, and it counts as a failed
        // receive.
        start(message("m3").apply { removeExtra("meta") })

        // The expected payload shows the mapping: d.url becomes uri, template becomes eventType,
        // alert becomes body, id.e becomes messageId and pushTopic becomes topic, while
        // google.message_id is dropped; it is compared as a string, so field order matters.
        val json = """{"uri":"grownups://Offers/m1","eventType":"promo","templateName":"Offers","notificationTitle":"Title m1",""" +
            """"marketplace":"ATVPDKIKX0DER","body":"Body m1","messageId":"m1","campaignId":"c-m1","topic":"deals"}"""
        // Only m1 and m2 are posted; m3 failed for lack of metadata.
        assertEquals(2, notifications.allNotifications.size)
        val channel = notificationManager.getNotificationChannel("DefaultChannel")
        assertEquals(app.getString(R.string.custom_notification_channel_name), channel.name)
        // The notification id is the String hash code of the message id.
        val shown = notifications.getNotification("m1".hashCode())
        assertEquals("DefaultChannel", shown.channelId)
        assertEquals(R.drawable.ic_notification, shown.smallIcon.resId)
        assertEquals(app.getColor(R.color.notification_color), shown.color)
        // Tapping opens a VIEW intent on the message's uri and carries the same JSON that the
        // broadcasts carry.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(Uri.parse("grownups://Offers/m1"), open.data)
        assertEquals(json, open.getStringExtra("PushNotificationData"))
        val dismiss = shadowOf(shown.deleteIntent).savedIntent
        assertEquals("notification-dismissed", dismiss.getStringExtra(PushEventBroadcastReceiver.INTENT_EXTRA_EVENT_NAME))
        assertEquals(json, dismiss.getStringExtra(PushEventBroadcastReceiver.INTENT_EXTRA_EVENT_DATA))

        assertEquals(json, pushEvents("message-received").first())
        // The second broadcast comes from m2, whose extra "d.subTopic" shows up in the payload as
        // subTopic.
        assertEquals("offers", JSONObject(pushEvents("message-received")[1]).getString("subTopic"))
        // One record per message in start order; m3 records an empty template and zero successes.
        assertEquals(listOf(listOf("promo", 1L), listOf("promo", 1L), listOf("", 0L)), receivedMetrics())
    }

    @Test
    fun aSwitchedOffSubTopicIsNotShownAndAMissingKeyIsNamed() {
        val module = AppHarness.module<PushNotificationManagerModule>("PushNotificationManagerModule")
        module.setSubTopicEnabled("offers", false)
        // A service with no intent is built only to reach the application scope, so the stored
        // sub-topic setting is written before any message arrives.
        awaitScope(Robolectric.buildService(NotificationMessagingService::class.java).create().get().applicationCoroutineScope)
        start(message("m1", "d.subTopic" to "offers"))
        // This metadata lacks campaignId, which the service treats as an error.
        start(message("m2", "meta" to """{"pushTopic":"deals","id.e":"m2"}"""))

        assertEquals(0, notifications.allNotifications.size)
        assertEquals(listOf<String>(), pushEvents("message-received"))
        // m1 is still counted as received with one success although it is not shown; m2 counts as
        // a failure.
        assertEquals(listOf(listOf("promo", 1L), listOf("", 0L)), receivedMetrics())
        // Exactly one error is logged under the service's tag, and its exception names the missing
        // key.
        val failure = ShadowLog.getLogsForTag("NotificationMessagingService").single { it.type == Log.ERROR }
        assertEquals("campaignId is missing from metadata payload", failure.throwable.message)
    }

    @Test
    fun aNewTokenIsBroadcast() {
        start(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "t-1"))
        assertEquals(listOf("t-1"), pushEvents("new-token"))
        // A token event posts nothing, so no notification exists under id 0.
        assertNull(notifications.getNotification(0))
    }
}
