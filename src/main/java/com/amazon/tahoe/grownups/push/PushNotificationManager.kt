/*
 * Fetches the Firebase push token, checks notification permission, and posts a system notification
 * for a pushed event. Each token fetch records one "new-token" metric, whether it succeeds or
 * fails. showNotification first checks permission, then builds an open-intent and a dismiss
 * broadcast, creates the "DefaultChannel" channel if it is missing, and posts the notification.
 * The messageId hash serves as both PendingIntent request code and notification id, so a later
 * event with the same messageId replaces the shown notification.
 */
package com.amazon.tahoe.grownups.push

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.amazon.tahoe.grownups.R
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.serialization.json.Json

/**
 * Takes its Firebase, metrics and notification-manager dependencies through the constructor and
 * keeps no state of its own.
 */
class PushNotificationManager(
    private val applicationContext: Context,
    private val firebaseMessaging: FirebaseMessaging,
    private val metricsRecorder: MinervaMetricsRecorder,
    private val notificationManagerCompat: NotificationManagerCompat
) {

    suspend fun getPushProviderToken(): String {
        // Starts at 1 so that the finally block reports success unless the catch block resets it;
        // a cancelled await is also an Exception and is therefore recorded as 0.
        var successCount = 1
        try {
            // Suspends until the Firebase Task completes; a failed Task rethrows its exception
            // here.
            val pushServiceToken = firebaseMessaging.token.asDeferred().await()
            return pushServiceToken
        } catch (e: Exception) {
            successCount = 0
            throw e
        } finally {
            // Recorded once per attempt: 1 on success, 0 when fetching the token failed
            metricsRecorder.recordEvent(
                metricName = "new-token",
                eventType = "push",
                eventParams = mapOf(
                    "SuccessCount" to successCount,
                    "TemplateType" to "",
                    "TemplateName" to ""
                )
            )
        }
    }

    /**
     * POST_NOTIFICATIONS only became a runtime permission on API 33 (Tiramisu).
     */
    fun hasNotificationPermission(): Boolean =
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Auto-granted on pre-Tiramisu devices.
            true
        } else {
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        }

    /**
     * Any failure counts as not registered; a cancelled caller stays cancelled. Each call fetches
     * the token again and records a "new-token" metric.
     */
    suspend fun isRegisteredWithPushService(): Boolean =
        kotlin.runCatching { getPushProviderToken() }.onFailure { if (it is CancellationException) throw it }
            .getOrNull() != null

    fun showNotification(notificationEvent: PushNotificationEvent) {
        // Returns silently without permission, so no channel is created and no intents are built.
        if (!hasNotificationPermission()) {
            return
        }

        val uri = notificationEvent.uri
        // Carries the whole event as JSON under "PushNotificationData" so that the activity opened
        // for the uri can read the original payload.
        val notificationIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            putExtra(
                "PushNotificationData",
                Json.encodeToString(PushNotificationEvent.Companion.serializer(), notificationEvent)
            )
        }

        // Encodes the same JSON again, this time for the dismiss broadcast's extra.
        val encodedNotificationExtra = Json.encodeToString(PushNotificationEvent.Companion.serializer(), notificationEvent)
        val dismissIntent =
            PushEventBroadcastReceiver.Companion.createIntent(
                applicationContext,
                PushEventBroadcastReceiver.EventName.NOTIFICATION_DISMISSED,
                encodedNotificationExtra
            )

        // Uses messageId.hashCode() as the request code, so events with different ids usually get
        // separate PendingIntents. Two events sharing a messageId get the same code.
        val notificationPendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                notificationEvent.messageId.hashCode(),
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        val dismissPendingIntent =
            PendingIntent.getBroadcast(
                applicationContext,
                notificationEvent.messageId.hashCode(),
                dismissIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // Must match the channel id passed to the builder below, or the notification would target
        // a channel that was never created.
        val defaultChannelId = "DefaultChannel"

        val channels = notificationManagerCompat.notificationChannelsCompat
        val matchingChannel = channels.firstOrNull { it.id == defaultChannelId }

        // The channel is created only on the first post. Once it exists, its current settings are
        // left unchanged.
        if (matchingChannel == null) {
            val channelName = applicationContext.getString(R.string.custom_notification_channel_name)
            val notificationSound = Settings.System.DEFAULT_NOTIFICATION_URI
            val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT

            val notificationChannel = NotificationChannel(
                defaultChannelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationChannel.description = null
            notificationChannel.group = null
            // Shows a badge and plays the default sound, but lights and vibration are both off.
            notificationChannel.setShowBadge(true)
            notificationChannel.setSound(notificationSound, audioAttributes)
            notificationChannel.enableLights(false)
            notificationChannel.lightColor = Color.TRANSPARENT
            notificationChannel.vibrationPattern = null
            notificationChannel.enableVibration(false)

            notificationManagerCompat.createNotificationChannel(notificationChannel)
        }

        // The builder falls back to the content text when the notification is collapsed and shows
        // the big-text style when it is expanded, so the body appears in both.
        val builder = NotificationCompat.Builder(applicationContext, defaultChannelId).apply {
            setContentTitle(notificationEvent.notificationTitle)
            setSmallIcon(R.drawable.ic_notification)
            setColor(applicationContext.resources.getColor(R.color.notification_color, null))
            setColorized(true)

            val style = NotificationCompat.BigTextStyle().run {
                bigText(notificationEvent.body)
            }
            setStyle(style)
            setContentText(notificationEvent.body)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)

            setContentIntent(notificationPendingIntent)
            // Fires the dismiss broadcast built above when the user clears the notification.
            setDeleteIntent(dismissPendingIntent)

            // Tapping the notification both launches the view intent and removes the notification.
            setAutoCancel(true)
        }

        val newNotification = builder.build()
        // Posting with an id already in use replaces that notification instead of adding a new
        // one.
        val notificationId = notificationEvent.messageId.hashCode()

        notificationManagerCompat.notify(notificationId, newNotification)
    }

    companion object {
        fun openNotificationSettings(activity: Activity) {
            // Opens the app-notification settings screen for the package named literally here, not
            // for the calling activity's package.
            val intent = Intent().setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, "com.amazon.tahoe.grownups")
            activity.startActivity(intent)
        }
    }
}
