/*
 * Exposes push notification state, subtopic preferences and the notification permission prompt to
 * React Native JavaScript through promise-based bridge methods. Most asynchronous methods launch
 * on the injected application coroutine scope and settle the promise from inside that coroutine.
 * addListener and removeListeners keep a subscriber count that hasListeners reads.
 * requestPermissionToNotify suspends on a continuation that a PermissionsResultCallback resumes
 * once the activity reports a result carrying the matching request id. Request ids come from a
 * counter in the companion object, so every instance of the module shares it.
 */
package com.amazon.tahoe.grownups.push

import A2.j
import A2.k_2
import android.Manifest
import android.content.pm.PackageManager
import com.amazon.tahoe.grownups.Hilt_GrownupsReactActivity
import com.amazon.tahoe.grownups.PushNotificationManagerModuleSpec
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.model.ReactModuleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = PushNotificationManagerModule.TAG)
class PushNotificationManagerModule(
    private val reactContext: ReactApplicationContext,
    internal val pushNotificationManager: PushNotificationManager,
    internal val pushPreferenceManager: PushPreferenceManager,
    private val applicationCoroutineScope: CoroutineScope,
) : PushNotificationManagerModuleSpec(reactContext) {

    /**
     * JavaScript subscribers: addListener adds one, removeListeners subtracts the count it is
     * given, and hasListeners is true only while this is above zero.
     */
    private var numListeners = 0

    interface Factory

    @ReactMethod
    override fun addListener(eventName: String) {
        numListeners++
    }

    override fun getName(): String = TAG

    @ReactMethod
    override fun getOrSetSubTopicEnabled(key: String, value: Boolean, promise: Promise) {
        // A stored preference always wins, and the passed value is written only when nothing is
        // stored yet. For example, if false is stored and the call passes true, the promise
        // resolves false and storage is left unchanged.
        applicationCoroutineScope.launch {
            val pref = pushPreferenceManager.getSubTopicEnabled(key)
            if (pref != null) {
                promise.resolve(pref)
                return@launch
            }

            pushPreferenceManager.setSubTopicEnabled(key, value)
            promise.resolve(value)
        }
    }

    @ReactMethod
    override fun getProvider(promise: Promise) {
        applicationCoroutineScope.launch {
            // The registration check runs inside the coroutine, so the promise resolves "GCM" or
            // "NONE" asynchronously.
            if (pushNotificationManager.isRegisteredWithPushService()) {
                promise.resolve(GCM)
            } else {
                promise.resolve(NONE)
            }
        }
    }

    @ReactMethod
    override fun getProviderKey(promise: Promise) {
        // Resolves the fixed key on the calling thread without launching a coroutine.
        promise.resolve(PROVIDER_KEY)
    }

    @ReactMethod
    override fun getSecret(promise: Promise) {
        applicationCoroutineScope.launch {
            // A failure while fetching the token rejects the promise rather than propagating out
            // of the coroutine.
            try {
                promise.resolve(pushNotificationManager.getPushProviderToken())
            } catch (e: Exception) {
                promise.reject(e)
            }
        }
    }

    fun hasListeners(): Boolean {
        return numListeners > 0
    }

    @ReactMethod
    override fun hasPermissionToNotify(promise: Promise) {
        // Checked and resolved synchronously on the bridge thread.
        promise.resolve(pushNotificationManager.hasNotificationPermission())
    }

    @ReactMethod
    override fun removeListeners(count: Double) {
        // The count arrives from JavaScript as a Double and is truncated by toInt, so 2.0
        // subtracts 2.
        numListeners -= count.toInt()
    }

    @ReactMethod
    override fun requestPermissionToNotify(promise: Promise) {
        applicationCoroutineScope.launch {
            // Without an activity there is nothing to request the permission from, so the promise
            // is rejected.
            val activity = reactContext.currentActivity
            if (activity == null) {
                promise.reject(RuntimeException("Unable to request permission to notify; no current activity"))
                return@launch
            }
            if (pushNotificationManager.hasNotificationPermission()) {
                promise.resolve(APPROVED)
                return@launch
            }
            if (activity !is j) {
                // The permission prompt can't be requested from this activity,
                // so send the user to the settings screen and report a pending state.
                PushNotificationManager.openNotificationSettings(activity)
                promise.resolve(PENDING)
                return@launch
            }

            // Captured before the prompt so it can be compared with the value read after the
            // prompt closes.
            val shouldShowRationale = activity
                .shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            // Request id used to match the permission callback to this request.
            val requestId = nextRequestId
            val requestedPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

            // Launch the permission prompt and get the result.
            val requestResult = suspendCoroutine<PermissionsResult> { continuation ->
                (activity as Hilt_GrownupsReactActivity).z(
                    requestedPermissions,
                    requestId,
                    PermissionsResultCallback(requestId = requestId, continuation = continuation)
                )
            }

            val shouldNowShowRationale = activity
                .shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

            // Any granted entry counts as approval. Null results fall through to the rationale
            // checks. If a rationale was shown either before or after the prompt, the result is
            // DENIED; for example, before false and after true gives DENIED. If it was shown
            // neither time, the result is the settings redirect.
            if (requestResult.results != null && requestResult.results.contains(PackageManager.PERMISSION_GRANTED)) {
                promise.resolve(APPROVED)
            } else if (shouldShowRationale || shouldNowShowRationale) {
                promise.resolve(DENIED)
            } else {
                // No rationale before or after the request: the prompt is no longer shown, so redirect to settings.
                PushNotificationManager.openNotificationSettings(activity)
                promise.resolve(PENDING)
            }
        }
    }

    @ReactMethod
    override fun setSubTopicEnabled(key: String, value: Boolean) {
        applicationCoroutineScope.launch {
            pushPreferenceManager.setSubTopicEnabled(key, value)
        }
    }

    /**
     * Bridges the activity's permission result to the suspended request, keyed by the id it was
     * created with.
     */
    private class PermissionsResultCallback(
        private val requestId: Int,
        private val continuation: Continuation<PermissionsResult>,
    ) : k_2 {
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>?,
            grantResults: IntArray?,
        ): Boolean {
            // A result for some other request code is ignored: the method returns false and leaves
            // the continuation untouched.
            if (requestCode != requestId) {
                return false
            }
            continuation.resume(
                PermissionsResult(
                    id = requestCode,
                    permissions = permissions?.toList(),
                    results = when {
                        // A null grant array yields null results, which requestPermissionToNotify
                        // treats as not granted.
                        grantResults == null -> null
                        grantResults.isEmpty() -> emptyList()
                        grantResults.size == 1 -> listOf(grantResults[0])
                        else -> grantResults.toList()
                    },
                )
            )
            return true
        }
    }

    /**
     * Each read returns the current shared counter and then increments it, so successive requests
     * get 0, 1, 2 and so on.
     */
    private val nextRequestId: Int
        get() = requestNumber++

    companion object {
        const val TAG = "PushNotificationManagerModule"

        private const val APPROVED = "approved"
        private const val DENIED = "denied"
        private const val PENDING = "pending"
        private const val GCM = "GCM"
        private const val NONE = "NONE"
        private const val PROVIDER_KEY = "com.amazon.grownups.android"
        private var requestNumber = 0

        @JvmField
        val MODULE_INFO = ReactModuleInfo(
            TAG,
            TAG,
            false,
            false,
            false,
            false
        )

        // Holds the callback's data. Only results is read when deciding the outcome.
        data class PermissionsResult(
            val id: Int,
            val permissions: List<String>?,
            val results: List<Int>?,
        )
    }
}
