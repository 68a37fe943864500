/*
 * Handles Firebase push messages and token refreshes. Each message is processed on the application
 * coroutine scope. It is parsed into a PushNotificationEvent and dropped if its sub topic is
 * turned off in preferences. Otherwise it is shown as a notification, serialized to JSON and
 * broadcast through PushEventBroadcastReceiver. A metrics event is recorded and flushed in finally
 * for each message, including suppressed and failed ones. New tokens are broadcast the same way
 * but without a coroutine.
 */
package com.amazon.tahoe.grownups.push

import android.util.Log
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class NotificationMessagingService : Hilt_NotificationMessagingService() {
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var pushPreferenceManager: PushPreferenceManager

    @Inject
    lateinit var applicationCoroutineScope: CoroutineScope

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "Running NotificationMessagingService")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        applicationCoroutineScope.launch {
            Log.d(TAG, "Remote message received: ${message.data}")

            // These are declared outside try so finally can read them. If fromMessage throws, the
            // event stays null, and the metrics get null template fields and SuccessCount 0.
            var notificationEvent: PushNotificationEvent? = null
            var success = true
            try {
                notificationEvent = PushNotificationEvent.Companion.fromMessage(message)
                // Only an explicitly disabled sub topic suppresses the notification
                if (notificationEvent.subTopic?.let { pushPreferenceManager.getSubTopicEnabled(it) } == false) {
                    // Returning from the launch block still runs finally while success is true, so
                    // a suppressed message is recorded with SuccessCount 1.
                    return@launch
                }
                pushNotificationManager.showNotification(notificationEvent)

                // The receiver gets the whole event as JSON, not the raw message data.
                val messageJson = Json.encodeToString(PushNotificationEvent.Companion.serializer(), notificationEvent)

                sendBroadcast(
                    PushEventBroadcastReceiver.Companion.createIntent(
                        applicationContext,
                        PushEventBroadcastReceiver.EventName.MESSAGE_RECEIVED,
                        messageJson
                    )
                )
            } catch (e: Exception) {
                success = false
                Log.e(TAG, "Exception handling message", e)
            } finally {
                // TemplateType comes from eventType, and SuccessCount is 1 or 0 depending on
                // whether any step threw.
                minervaMetricsRecorder.recordEvent("received", "push", mapOf(
                    "TemplateType" to notificationEvent?.eventType,
                    "TemplateName" to notificationEvent?.templateName,
                    "SuccessCount" to if (success) 1 else 0
                ))
                // flush is called after each message, not batched across messages.
                minervaMetricsRecorder.flush()
            }
        }
    }

    /**
     * The token is broadcast as a raw string rather than JSON, directly on the calling thread.
     */
    override fun onNewToken(refreshedToken: String) {
        Log.d(TAG, "New token received")
        sendBroadcast(
            PushEventBroadcastReceiver.Companion.createIntent(
                applicationContext,
                PushEventBroadcastReceiver.EventName.NEW_TOKEN,
                refreshedToken
            )
        )
    }

    companion object {
        private const val TAG = "NotificationMessagingService"
    }

    /**
     * Used only in the finally block of onMessageReceived.
     */
    @Inject
    lateinit var minervaMetricsRecorder: MinervaMetricsRecorder
}
