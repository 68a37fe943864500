/*
 * Wraps the MAP identity API so the app can read device and account data, fetch an access token
 * and auth cookies, read the COR and PFM customer attributes, and sign in or out. Each suspend
 * method moves to the injected IO dispatcher and then turns the SDK's Callback into a coroutine
 * result with suspendCoroutine. Token, cookie, sign-in and sign-out failures surface as
 * exceptions. COR and PFM lookups turn every failure into null. Sign-out clears the injected
 * preferences DataStore only after deregistration succeeds.
 */
package com.amazon.tahoe.grownups.auth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.amazon.identity.auth.device.api.Callback
import com.amazon.identity.auth.device.api.CustomerAttributeStore
import com.amazon.identity.auth.device.api.DeviceDataStore
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.identity.auth.device.api.MAPError
import com.amazon.identity.auth.device.api.MultipleAccountManager
import com.amazon.identity.auth.device.api.SigninOption
import com.amazon.identity.auth.device.api.TokenKeys
import com.amazon.identity.auth.device.api.TokenManagement
import com.amazon.tahoe.grownups.exceptions.AmazonAccountException
import com.amazon.tahoe.grownups.exceptions.MAPNonFailureException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own. All collaborators are injected, and only mapAccountManager is
 * exposed publicly.
 */
class AmazonAccountManager(
    val mapAccountManager: MAPAccountManager,
    private val deviceDataStore: DeviceDataStore,
    private val multipleAccountManager: MultipleAccountManager,
    private val customerAttributeStore: CustomerAttributeStore,
    private val applicationContext: Context,
    private val tokenManager: TokenManagement,
    private val preferences: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher
) {

    fun getDeviceSerialNumber(): String {
        // Reads synchronously on the caller's thread; unlike the suspend methods it is not moved
        // to ioDispatcher.
        return deviceDataStore.getValue("Device Serial Number")
    }

    /**
     * Can yield null when no primary account is mapped; getCurrentCor and getCurrentPfm rely on
     * that to return null early.
     */
    fun getPrimaryAccount() =
        multipleAccountManager.getAccountForMapping(MultipleAccountManager.PrimaryUserMappingType())

    /**
     * Uses the currently registered account, not the primary-user mapping used by the attribute
     * lookups.
     */
    suspend fun getAccessToken(): String = withContext(ioDispatcher) {
        val currentAccount = mapAccountManager.account
        if (currentAccount == null) {
            Log.e(TAG, "Get token failed because current account is null")
            // Thrown before suspending, so no callback is registered when there is no account.
            throw AmazonAccountException("Get token failed because current account is null")
        }
        // Every path inside must resume the continuation exactly once: success, error callback, or
        // a synchronous exception caught below. A second resume on the same continuation throws
        // IllegalStateException.
        return@withContext suspendCoroutine { cont ->
            try {
                Log.d(TAG, "Attempting to get access token")
                // The token key is derived from this app's package name, so the token requested is
                // scoped to the calling package.
                val accessTokenType =
                    TokenKeys.getAccessTokenKeyForPackage(applicationContext.getPackageName())
                tokenManager.getToken(
                    currentAccount,
                    accessTokenType,
                    null,
                    object : Callback {
                        override fun onSuccess(bundle: Bundle) {
                            val accessToken = bundle.getString(BUNDLE_KEY_TOKEN_VALUE)
                            if (accessToken == null) {
                                Log.e(
                                    TAG,
                                    "Get token failed, no value with key $BUNDLE_KEY_TOKEN_VALUE found in bundle"
                                )
                                cont.resumeWithException(
                                    AmazonAccountException(
                                        "Get token failed, no value with key $BUNDLE_KEY_TOKEN_VALUE found in bundle"
                                    )
                                )
                                // Returning here keeps the success path below from also resuming
                                // the continuation.
                                return
                            }
                            Log.d(TAG, "Get access token succeeded")
                            cont.resume(accessToken)
                        }

                        override fun onError(bundle: Bundle) {
                            val error = "Get token failed, " + describeError(bundle)
                            Log.e(TAG, error)
                            cont.resumeWithException(AmazonAccountException(error))
                        }
                    }
                )
            } catch (e: Exception) {
                Log.e(TAG, "Caught an exception while getting the access token", e)
                // Exceptions thrown synchronously, for example by getToken itself, reach the
                // caller unwrapped rather than as AmazonAccountException.
                cont.resumeWithException(e)
            }
        }
    }

    suspend fun getAuthCookies(cookieKey: String, cookieOption: Bundle): List<String> =
        withContext(ioDispatcher) {
            return@withContext suspendCoroutine { cont ->
                try {
                    Log.d(TAG, "Attempting to get auth cookies")
                    tokenManager.getCookies(
                        mapAccountManager.account,
                        findAmazonHost(cookieKey),
                        cookieOption,
                        object : Callback {
                            override fun onSuccess(bundle: Bundle) {
                                val authCookies = bundle.getStringArray(ALL_COOKIES_KEY)
                                if (authCookies == null) {
                                    Log.e(
                                        TAG,
                                        "Get auth cookies failed, no value with key $ALL_COOKIES_KEY found in bundle"
                                    )
                                    cont.resumeWithException(
                                        AmazonAccountException(
                                            "Get auth cookies failed, no value with key $ALL_COOKIES_KEY found in bundle"
                                        )
                                    )
                                    return
                                }
                                Log.d(TAG, "Get auth cookies succeeded")
                                // Returns a fixed-size List view backed by the cookie array.
                                cont.resume(authCookies.asList())
                            }

                            override fun onError(bundle: Bundle) {
                                val error = "Get auth cookies failed, " + describeError(bundle)
                                Log.e(TAG, error)
                                cont.resumeWithException(AmazonAccountException(error))
                            }
                        }
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "Caught an exception while getting the auth cookies", e)
                    cont.resumeWithException(e)
                }
            }
        }

    /**
     * Returns null in every failure case: no primary account, no value in the success bundle, an
     * error callback, or a thrown exception. Callers therefore cannot tell a missing attribute
     * from a failed lookup.
     */
    suspend fun getCurrentCor(): String? = withContext(ioDispatcher) {
        val account = getPrimaryAccount() ?: return@withContext null
        return@withContext suspendCoroutine<String?> { cont ->
            try {
                Log.d(TAG, "Attempting to get COR")
                customerAttributeStore.getAttribute(
                    account,
                    "COR",
                    object : Callback {
                        override fun onSuccess(bundle: Bundle) {
                            val cor = CustomerAttributeStore.getValueOrAttributeDefault(bundle)
                            if (cor == null) {
                                Log.e(TAG, "Get COR failed, no value found in bundle")
                                cont.resume(null)
                                return
                            }
                            Log.d(TAG, "Get COR succeeded")
                            cont.resume(cor)
                        }

                        override fun onError(bundle: Bundle) {
                            Log.e(TAG, "Get COR failed, " + describeError(bundle))
                            cont.resume(null)
                        }
                    }
                )
            } catch (e: Exception) {
                Log.e(TAG, "Caught an exception while getting the COR", e)
                cont.resume(null)
            }
        }
    }

    /**
     * Follows the same null-on-any-failure contract as getCurrentCor, but reads the "PFM"
     * attribute and passes the raw id through Pfm.fromId.
     */
    suspend fun getCurrentPfm(): Pfm? = withContext(ioDispatcher) {
        val account = getPrimaryAccount() ?: return@withContext null
        return@withContext suspendCoroutine<Pfm?> { cont ->
            try {
                Log.d(TAG, "Attempting to get PFM")
                customerAttributeStore.getAttribute(
                    account,
                    "PFM",
                    object : Callback {
                        override fun onSuccess(bundle: Bundle) {
                            val pfmId = CustomerAttributeStore.getValueOrAttributeDefault(bundle)
                            if (pfmId == null) {
                                Log.e(TAG, "Get PFM failed, no value found in bundle")
                                cont.resume(null)
                                return
                            }
                            Log.d(TAG, "Get PFM succeeded")
                            // Whatever Pfm.fromId returns for this id, including for an
                            // unrecognised one, is returned unchanged.
                            cont.resume(Pfm.fromId(pfmId))
                        }

                        override fun onError(bundle: Bundle) {
                            Log.e(TAG, "Get PFM failed, " + describeError(bundle))
                            cont.resume(null)
                        }
                    }
                )
            } catch (e: Exception) {
                Log.e(TAG, "Caught an exception while getting the PFM", e)
                cont.resume(null)
            }
        }
    }

    /**
     * Shows the webview sign-in UI on the given activity and suspends until the user finishes or
     * cancels. The bundle is forwarded as the sign-in options.
     */
    suspend fun signIn(activity: Activity, bundle: Bundle) = withContext(ioDispatcher) {
        return@withContext suspendCoroutine<Unit> { cont ->
            try {
                Log.d(TAG, "Attempting to sign in")
                mapAccountManager.registerAccountWithUI(
                    activity,
                    SigninOption.WebviewSignin,
                    bundle,
                    object : Callback {
                        // This callback parameter shadows the outer options bundle, so inside the
                        // callbacks "bundle" means the result bundle.
                        override fun onSuccess(bundle: Bundle) {
                            Log.d(TAG, "Sign in succeeded")
                            cont.resume(Unit)
                        }

                        override fun onError(bundle: Bundle) {
                            // If the error code key is absent, getInt yields 0 and the lookup maps
                            // it through getErrorFromValue with PARSE_ERROR as the fallback.
                            val error = MAPError.getErrorFromValue(
                                bundle.getInt("com.amazon.map.error.errorCode"),
                                MAPError.CommonError.PARSE_ERROR
                            )
                            val errorCode = error.getErrorCode()
                            // A user cancellation is reported as MAPNonFailureException carrying
                            // the error code, so callers can tell it apart from a real failure
                            // (AmazonAccountException). Neither branch logs.
                            if (errorCode != MAPError.CommonError.OPERATION_CANCELLED.getErrorCode()) {
                                val errorMsg = "Sign in failed, " + describeError(bundle)
                                cont.resumeWithException(AmazonAccountException(errorMsg))
                            } else {
                                val errorMsg = "Sign in canceled, " + describeError(bundle)
                                cont.resumeWithException(
                                    MAPNonFailureException(errorMsg, errorCode)
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                Log.e(TAG, "Caught an exception while signing in", e)
                cont.resumeWithException(e)
            }
        }
    }

    /**
     * If deregistration fails, the exception propagates out of suspendCoroutine and the
     * preferences are left intact. They are cleared only after the success callback has resumed.
     */
    suspend fun signOut() = withContext(ioDispatcher) {
        suspendCoroutine<Unit> { cont ->
            try {
                Log.d(TAG, "Attempting to sign out")
                mapAccountManager.deregisterDevice(
                    object : Callback {
                        override fun onSuccess(bundle: Bundle) {
                            Log.d(TAG, "Sign out succeeded")
                            cont.resume(Unit)
                        }

                        override fun onError(bundle: Bundle) {
                            val error = "Sign out failed, " + describeError(bundle)
                            Log.e(TAG, error)
                            cont.resumeWithException(AmazonAccountException(error))
                        }
                    }
                )
            } catch (e: Exception) {
                Log.e(TAG, "Caught an exception while signing out", e)
                cont.resumeWithException(e)
            }
        }

        // Drop all stored preferences once the device is deregistered
        preferences.edit { it.clear() }
    }

    private companion object {

        /**
         * Find the "amazon" host name within the supplied URL, if it exists.
         * Will only match "amazon" optionally suffixed by some string, i.e. "amazon123.com".
         * Everything up to the next slash '/' or '?' character will be returned.
         */
        private val AMAZON_PATTERN = "amazon[^/?]*".toRegex()
        fun findAmazonHost(url: String): String? {
            return AMAZON_PATTERN.find(url)?.value
        }

        /**
         * Key under which the token string is read from the getToken success bundle.
         */
        private const val BUNDLE_KEY_TOKEN_VALUE = "value_key"

        private const val TAG = "AmazonAccountManager"

        /**
         * Key under which the cookie string array is read from the getCookies success bundle.
         */
        private const val ALL_COOKIES_KEY = "com.amazon.identity.auth.device.api.cookiekeys.all"

        /**
         * Builds the text appended to failure messages from the SSO error fields. Code 3 with
         * message "Timeout" gives "(3): 'Timeout'". Missing fields fall back to getInt's 0 and a
         * null string, giving "(0): 'null'".
         */
        private fun describeError(bundle: Bundle): String {
            val errorCode = bundle.getInt("com.amazon.dcp.sso.ErrorCode")
            val errorMessage = bundle.getString("com.amazon.dcp.sso.ErrorMessage")
            return "($errorCode): '$errorMessage'"
        }
    }
}
