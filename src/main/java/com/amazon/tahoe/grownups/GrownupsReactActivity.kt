/*
 * Hosts the React Native screen and keeps it in step with the device locale and push notification
 * taps. currentLocale lives in the companion, so it is shared across instances. onCreate records
 * the locale, and onConfigurationChanged compares against it to call the instance manager's m()
 * only when the primary locale really changes. onDestroy launches the business event flush into
 * the injected scope, then blocks until the metrics recorder shuts down. Nothing orders the flush
 * relative to that shutdown. New intents that carry a PushNotificationData string are forwarded as
 * a NOTIFICATION_CLICKED broadcast.
 */
package com.amazon.tahoe.grownups

import kotlinx.coroutines.CoroutineScope

import com.facebook.infer.annotation.Assertions

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.core.view.WindowCompat

import com.amazon.tahoe.grownups.metrics.BusinessEventRecorder
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder
import com.amazon.tahoe.grownups.push.PushEventBroadcastReceiver

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import kotlin.coroutines.EmptyCoroutineContext

/**
 * Main React Native activity.
 */
@AndroidEntryPoint
class
GrownupsReactActivity : Hilt_GrownupsReactActivity() {
    @Inject lateinit var minervaMetricsRecorder: MinervaMetricsRecorder
    @Inject lateinit var businessEventRecorder: BusinessEventRecorder
    // onDestroy launches into this scope rather than lifecycleScope, whose jobs are cancelled once
    // the activity is destroyed.
    @Inject lateinit var applicationCoroutineScope: CoroutineScope

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the primary locale is compared. Example: switching en-US to de-DE runs the block
        // once, while a later rotation keeps de-DE and skips it.
        val newLocale = newConfig.locales[0]
        if (currentLocale != newLocale) {
            currentLocale = newLocale
            val reactNativeHost = this.reactNativeHost
            val reactInstanceManager = reactNativeHost.reactInstanceManager
            // assertCondition throws when the manager has not begun creating its first context, so
            // m() is never reached in that state.
            Assertions.assertCondition(reactInstanceManager.hasStartedCreatingInitialContext(), "recreateReactContextInBackground should only be called after the initial createReactContextInBackground call.")
            reactInstanceManager.m()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge layout is set before super.onCreate builds the window content.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Passing null rather than savedInstanceState means a recreated activity starts without
        // its restored state.
        super.onCreate(null)
        // Set on every create, so a value left by an earlier instance is replaced with this one's
        // resource locale.
        currentLocale = resources.configuration.locales[0]
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flush may still be running after the activity is gone. The runBlocking below holds
        // the main thread until shutdown returns.
        applicationCoroutineScope.launch {
            businessEventRecorder.flush()
        }
        runBlocking(EmptyCoroutineContext) {
            minervaMetricsRecorder.shutdown()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent, missing extras or a missing key all give null, and no broadcast is sent.
        val pushNotificationData = intent?.extras?.getString("PushNotificationData")
        if (pushNotificationData != null) {
            sendBroadcast(
                PushEventBroadcastReceiver.Companion.createIntent(
                    applicationContext,
                    PushEventBroadcastReceiver.EventName.NOTIFICATION_CLICKED,
                    pushNotificationData
                )
            )
        }
    }

    companion object {
        /**
         * This value is null until the first onCreate and survives activity recreation within the
         * process.
         */
        private var currentLocale: Locale? = null
    }
}
