/*
 * Tests the JavaScript-facing push module: listener counting, sub-topic settings kept by the app's
 * preference manager, the provider and token answers as the network comes and goes, and the
 * notification permission flow. Methods are called as the bridge calls them, with a KeptPromise
 * that call awaits before value or error is read. Writes that the module starts on the application
 * scope are awaited through a messaging service built from the same graph, which exposes that
 * scope and the preference manager. Recorded metrics are cleared as the module is built, so
 * newTokenMetrics sees only the current test's records.
 */
package com.amazon.tahoe.grownups.push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter
import com.amazon.tahoe.grownups.AppHarness
import com.amazon.tahoe.grownups.GrownupsReactActivity
import com.amazon.tahoe.grownups.KeptPromise
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PushNotificationManagerModuleTest {
    private val app = AppHarness.application()
    private val module = module()
    private val reactContext = AppHarness.reactContext()

    /** As JavaScript gets it: GrownupsPackage.getModule("PushNotificationManagerModule", reactContext) on the started app. */
    private fun module(): PushNotificationManagerModule {
        MinervaServiceAndroidAdapter.h.recorded.clear()
        return AppHarness.module("PushNotificationManagerModule")
    }

    /** The app's scope and preferences, as the graph hands them to the messaging service. */
    private val service by lazy { Robolectric.buildService(NotificationMessagingService::class.java).create().get() }

    /**
     * Joins the scope's children again and again until none are left, since joining can start new
     * ones.
     */
    private fun awaitScope() = runBlocking {
        val job = service.applicationCoroutineScope.coroutineContext[Job]!!
        while (job.children.any()) job.children.toList().joinAll()
    }

    /**
     * Hands the method a fresh promise and blocks until it settles, then answers that promise.
     */
    private fun call(method: (KeptPromise) -> Unit): KeptPromise = KeptPromise().also { method(it); it.await() }

    /**
     * Success counts of the new_token records, in the order they were made.
     */
    private fun newTokenMetrics() = MinervaServiceAndroidAdapter.h.recorded.map { JSONObject(it.payload) }
        .filter { it.getString("Event") == "new_token" }.map { it.getLong("SuccessCount") }

    @Test
    fun listenersAreCounted() {
        module.addListener("message-received")
        module.addListener("new-token")
        // The count arrives as a double, as JavaScript numbers do; after two listeners are added
        // and one removed, one is still left.
        module.removeListeners(1.0)
        assertTrue(module.hasListeners())
        module.removeListeners(1.0)
        assertFalse(module.hasListeners())
    }

    @Test
    fun aStoredSubTopicSettingWinsOverTheGivenOne() {
        // Nothing is stored yet, so the given value is kept and answered.
        assertEquals(true, call { module.getOrSetSubTopicEnabled("offers", true, it) }.value)
        module.setSubTopicEnabled("offers", false)
        awaitScope()
        // Once false is stored, the given true is ignored.
        assertEquals(false, call { module.getOrSetSubTopicEnabled("offers", true, it) }.value)
        assertEquals(false, runBlocking { service.pushPreferenceManager.getSubTopicEnabled("offers") })
    }

    @Test
    fun theProviderIsGcmWithTheKeptTokenAndNoneWhenNoTokenCanBeHad() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // With no active network there is no token: the provider is NONE and the token request
        // fails with SERVICE_NOT_AVAILABLE.
        connectivity.setActiveNetworkInfo(null)
        assertEquals("NONE", call { module.getProvider(it) }.value)
        assertTrue(call { module.getSecret(it) }.error.message!!.contains("SERVICE_NOT_AVAILABLE"))

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        ))
        assertEquals("GCM", call { module.getProvider(it) }.value)
        val token = call { module.getSecret(it) }.value as String
        // A second request answers the same token.
        assertEquals(token, call { module.getSecret(it) }.value)
        assertEquals("com.amazon.grownups.android", call { module.getProviderKey(it) }.value)
        awaitScope()
        // Records come in call order: the two offline attempts record zero successes, the three
        // after them one each.
        assertEquals(listOf(0L, 0L, 1L, 1L, 1L), newTokenMetrics())
    }

    @Test
    fun notifyingNeedsThePermissionAndAskingNeedsAnActivity() {
        // This test grants no permission first, so the check answers false.
        assertEquals(false, call { module.hasPermissionToNotify(it) }.value)
        assertTrue(call { module.requestPermissionToNotify(it) }.error.message!!.contains("no current activity"))

        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An activity that is not GrownupsReactActivity makes the module open the app's
        // notification settings and resolve "pending".
        reactContext.onHostResume(other)
        assertEquals("pending", call { module.requestPermissionToNotify(it) }.value)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(other).nextStartedActivity.action)

        val activity = Robolectric.buildActivity(GrownupsReactActivity::class.java).setup().get()
        reactContext.onHostResume(activity)
        // Through GrownupsReactActivity the system prompt is used: a denial with rationale answers
        // "denied", a denial without it opens the settings and answers "pending", and a grant
        // answers "approved".
        assertEquals("denied", answer(activity, PackageManager.PERMISSION_DENIED, rationale = true))
        assertEquals("pending", answer(activity, PackageManager.PERMISSION_DENIED, rationale = false))
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals("approved", answer(activity, PackageManager.PERMISSION_GRANTED, rationale = false))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(true, call { module.hasPermissionToNotify(it) }.value)
        // Once the permission is held, the request resolves "approved" at once.
        assertEquals("approved", call { module.requestPermissionToNotify(it) }.value)
    }

    /** Asks through the activity, then answers the prompt as the user would. */
    private fun answer(activity: GrownupsReactActivity, result: Int, rationale: Boolean): Any? {
        val shadow = shadowOf(activity)
        val packageManager = shadowOf(app.packageManager)
        // The rationale flag is held false while the request is made and set to the wanted value
        // only before the answer, so the outcome follows the flag as it stands after the prompt.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        // Cleared so the settings check that follows sees only an activity started by this
        // request.
        shadow.clearNextStartedActivities()
        // The earlier request code lets the loop tell this call's request apart from the last one.
        val earlier = shadow.lastRequestedPermission?.requestCode
        val promise = KeptPromise()
        module.requestPermissionToNotify(promise)
        // The request is in flight once the activity has both recorded it and marked it pending.
        for (i in 0 until 500) {
            if (shadow.lastRequestedPermission?.requestCode != earlier &&
                ReflectionHelpers.getField<Boolean>(activity, "mHasCurrentPermissionsRequest")) break
            // At most 500 waits of 20 ms each bound the wait to about ten seconds.
            Thread.sleep(20)
        }
        val request = shadow.lastRequestedPermission
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, rationale)
        // As the system hands back the user's answer.
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        // Blocks until the module settles the promise from the result.
        return promise.await().value
    }
}
