/*
 * Exposes native sign-in and reload actions to React Native JavaScript. navigateToSignIn turns the
 * JavaScript options map into an auth Bundle and signs in against the current activity inside a
 * coroutine, then settles the caller's promise. reload looks up the current activity and its
 * application, then hops to the UI thread to rebuild the React context. MODULE_INFO describes how
 * the bridge registers this module under TAG.
 */
package com.amazon.tahoe.grownups.navigation

import android.os.Bundle
import android.util.Log
import com.amazon.tahoe.grownups.GrownupsApplication
import com.amazon.tahoe.grownups.NavigationManagerModuleSpec
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import com.amazon.tahoe.grownups.auth.AmazonAccountParser
import com.amazon.tahoe.grownups.exceptions.MAPNonFailureException
import com.facebook.infer.annotation.Assertions
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.model.ReactModuleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles Grownups' navigation. This module will take the steps necessary to present one of the user flows to the user.
 */
class NavigationManagerModule(
    reactContext: ReactApplicationContext,
    private val amazonAccountManager: AmazonAccountManager,
    private val applicationCoroutineScope: CoroutineScope,
    private val amazonAccountParser: AmazonAccountParser
) : NavigationManagerModuleSpec(reactContext) {

    override fun getName() = TAG

    @ReactMethod
    override fun navigateToSignIn(mapOptions: ReadableMap, promise: Promise) {
        // The work runs on the application scope, so the bridge call returns at once and the
        // promise resolves or rejects later.
        applicationCoroutineScope.launch {
            try {
                val authOptions: Bundle = amazonAccountParser.buildAuthOptions(mapOptions)
                amazonAccountManager.signIn(currentActivity, authOptions)
                promise.resolve(true)
            } catch(nonFailureException: MAPNonFailureException) {
                promise.reject(nonFailureException.errorCode.toString(), nonFailureException.message)
            } catch (exception: Exception) {
                Log.e(TAG, "Unable to navigate to sign in", exception)
                promise.reject(exception)
            }
        }
    }

    @ReactMethod
    override fun reload() {
        // A missing activity or a non-GrownupsApplication only logs a warning, and the JavaScript
        // caller gets no signal that nothing was reloaded.
        reactApplicationContext.currentActivity
            ?.let {
                (it.application as? GrownupsApplication)?.let { grownupsApplication ->
                    // This function should be called on the Main thread
                    // and if the caller is not on it we brute force it here
                    it.runOnUiThread {
                        reloadApplication(grownupsApplication)
                    }
                } ?: Log.w(TAG, "Unable to reload; application is not a GrownupsApplication")
            } ?: Log.w(TAG, "Unable to reload; activity not found")
    }

    interface Factory

    /**
     * Invoke [ReactInstanceManager.recreateReactContextInBackground] if it is safe to do so, else throw an
     * [AssertionError].
     */
    private fun reloadApplication(grownupsApplication: GrownupsApplication) {
        val reactInstanceManager = grownupsApplication.reactNativeHost.reactInstanceManager
        // Throws an AssertionError if the initial context creation has not started yet, rather
        // than recreating a context that never existed.
        Assertions.assertCondition(
            reactInstanceManager.hasStartedCreatingInitialContext(),
            "recreateReactContextInBackground should only be called after the initial createReactContextInBackground call."
        )
        reactInstanceManager.recreateReactContextInBackground()
    }

    companion object {
        const val TAG = "NavigationManagerModule"
        @JvmField
        val MODULE_INFO = ReactModuleInfo(
            TAG,
            TAG,
            canOverrideExistingModule = false,
            needsEagerInit = false,
            isCxxModule = false,
            isTurboModule = false
        )
    }
}
