/*
 * Exposes account operations to JavaScript as a React Native bridge module. Each bridge method
 * returns at once after launching a coroutine on the injected application scope. That coroutine
 * calls the AmazonAccountManager and then either resolves the JavaScript promise with the result,
 * or logs the failure and rejects the promise with it.
 */
package com.amazon.tahoe.grownups.auth

import android.os.Bundle
import android.util.Log
import com.amazon.tahoe.grownups.AmazonAccountManagerModuleSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.model.ReactModuleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AmazonAccountManagerModule(
    reactContext: ReactApplicationContext,
    private val amazonAccountManager: AmazonAccountManager,
    private val applicationCoroutineScope: CoroutineScope,
    private val amazonAccountParser: AmazonAccountParser
) : AmazonAccountManagerModuleSpec(reactContext) {

    @ReactMethod
    override fun getAccessToken(promise: Promise) {
        // The promise is settled from inside the coroutine, so JavaScript waits until the manager
        // call finishes; each path calls exactly one of resolve or reject.
        applicationCoroutineScope.launch {
            try {
                val accessToken = amazonAccountManager.getAccessToken()
                promise.resolve(accessToken)
            } catch (exception: Exception) {
                Log.e(TAG, "Unable to get access token", exception)
                promise.reject(exception)
            }
        }
    }

    @ReactMethod
    override fun getAccount(promise: Promise) {
        applicationCoroutineScope.launch {
            // runCatching catches any Throwable, not only Exception, so errors here also reject
            // the promise instead of escaping the coroutine.
            kotlin.runCatching {
                // The account is read through the manager's mapAccountManager property rather than
                // through a method on the manager itself.
                val account = amazonAccountManager.mapAccountManager.getAccount()
                promise.resolve(account)
            }.onFailure { throwable ->
                Log.e(TAG, "Unable to get account", throwable)
                promise.reject(throwable)
            }
        }
    }

    @ReactMethod
    override fun getAuthCookies(url: String, mapOptions: ReadableMap, promise: Promise) {
        applicationCoroutineScope.launch {
            try {
                // A missing handler is passed on as the text "null"
                val optionAssocHandler = mapOptions.getString("optionAssocHandler").toString()
                // Force-refresh is set to true on every call, whatever the caller passes in
                // mapOptions; only the association handle comes from the options.
                val bundle = Bundle().apply {
                    putString("com.amazon.identity.auth.device.api.cookiekeys.assoc_handle", optionAssocHandler)
                    putBoolean("com.amazon.identity.auth.device.api.cookiekeys.options.forcerefresh", true)
                }
                // Arguments.fromList turns the returned cookie list into a bridge array, so
                // JavaScript receives an array.
                promise.resolve(
                    Arguments.fromList(
                        amazonAccountManager.getAuthCookies(url, bundle)
                    )
                )
            } catch (exception: Exception) {
                Log.e(TAG, "Unable to get auth cookies", exception)
                promise.reject(exception)
            }
        }
    }

    @ReactMethod
    override fun getDsn(promise: Promise) {
        applicationCoroutineScope.launch {
            try {
                val deviceSerialNumber = amazonAccountManager.getDeviceSerialNumber()
                promise.resolve(deviceSerialNumber)
            } catch (exception: Exception) {
                Log.e(TAG, "Unable to get DSN", exception)
                promise.reject(exception)
            }
        }
    }

    @ReactMethod
    override fun signOut(promise: Promise) {
        applicationCoroutineScope.launch {
            try {
                amazonAccountManager.signOut()
                // Sign-out has no result value, so the promise resolves with true to signal
                // completion.
                promise.resolve(true)
            } catch (exception: Exception) {
                Log.e(TAG, "Unable to sign out", exception)
                promise.reject(exception)
            }
        }
    }

    /**
     * Returns TAG, the same name given in MODULE_INFO, so JavaScript finds the module under one
     * name.
     */
    override fun getName(): String {
        return TAG
    }

    interface Factory

    companion object {
        const val TAG = "AmazonAccountManagerModule"

        @JvmField
        val MODULE_INFO = ReactModuleInfo(
            /* name = */ TAG,
            /* className = */ TAG,
            /* canOverrideExistingModule = */ false,
            /* needsEagerInit = */ false,
            /* isCXXModule = */ false,
            /* isTurboModule = */ false
        )
    }
}
