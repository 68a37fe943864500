/*
 * Exposes a React Native bridge method that looks up a weblab treatment off the calling thread. It
 * launches on the application coroutine scope and converts the JavaScript weblabs map into an
 * ordered string map. It then resolves the promise with the result, or logs the failure and
 * rejects the promise.
 */
package com.amazon.tahoe.grownups.weblab

import com.amazon.tahoe.grownups.WeblabManagerModuleSpec
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.model.ReactModuleInfo
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeblabManagerModule(
        reactContext: ReactApplicationContext,
        private val weblabManager: WeblabManager,
        private val applicationCoroutineScope: CoroutineScope
) : WeblabManagerModuleSpec(reactContext) {

    /**
     * The module is registered under TAG, the same name MODULE_INFO carries.
     */
    override fun getName(): String = TAG

    @ReactMethod
    override fun getWeblabTreatment(
            weblab: String,
            directedId: String,
            marketplaceId: String,
            weblabs: ReadableMap,
            promise: Promise
    ) {
        applicationCoroutineScope.launch {
            try {
                // Every value in weblabs must be a string; any other value makes the cast throw,
                // and the catch below turns that into a rejection.
                promise.resolve(weblabManager.getWeblabTreatment(
                        weblab,
                        directedId,
                        marketplaceId,
                        LinkedHashMap(weblabs.toHashMap().mapValues { it.value as String })
                ))
            } catch (exception: Exception) {
                Log.e(TAG, "Unable to get weblab treatment for weblab $weblab", exception)
                promise.reject(exception)
            }
        }
    }

    interface Factory

    companion object {
        const val TAG = "WeblabManagerModule"

        @JvmField
        val MODULE_INFO = ReactModuleInfo(TAG, TAG, false, false, false, false)
    }
}
