/*
 * Exposes an HTTP fetch to React Native JavaScript. Each call runs on the application coroutine
 * scope, where the JS options map becomes auth options and the method string is parsed. The
 * request then goes to the injected AjaxClient, and the response's status code and body resolve
 * the promise as a map. An Exception raised anywhere in that path is logged and rejects the
 * promise instead.
 */
package com.amazon.tahoe.grownups.network

import android.util.Log
import com.amazon.tahoe.grownups.AjaxClientModuleSpec
import com.amazon.tahoe.grownups.auth.AmazonAccountParser
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.model.ReactModuleInfo
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class AjaxClientModule(
    reactContext: ReactApplicationContext,
    private val applicationCoroutineScope: CoroutineScope,
    val ajaxClient: AjaxClient,
    val amazonAccountParser: AmazonAccountParser
) : AjaxClientModuleSpec(reactContext) {
    override fun getName() = TAG

    @ReactMethod
    override fun fetch(
        url: String,
        endpoint: String,
        mapOptions: ReadableMap,
        method: String,
        payload: String?,
        timeout: Double,
        promise: Promise
    ) {
        // fetch returns at once, and the promise is settled later from this coroutine, so the
        // bridge thread does not wait on the network.
        applicationCoroutineScope.launch {
            try {
                val authClientOptions = amazonAccountParser.buildAuthOptions(mapOptions)
                val httpMethod = HttpMethod.parse(method)

                // JS passes the timeout as a Double of milliseconds, so 5000.0 becomes a
                // five-second Duration.
                val ajaxResponse = ajaxClient.fetch(url, endpoint, authClientOptions, httpMethod, payload, timeout.milliseconds)

                // JS receives a plain object such as {statusCode: 200, body: "..."}.
                val ajaxResponseMap = Arguments.createMap().apply {
                    putInt("statusCode", ajaxResponse.statusCode)
                    putString("body", ajaxResponse.body)
                }

                promise.resolve(ajaxResponseMap)
            } catch (e: Exception) {
                Log.e(TAG, "Unable to fetch AJAX", e)
                // The JS caller's awaited fetch throws with this exception.
                promise.reject(e)
            }
        }
    }

    companion object {
        /**
         * Both names are TAG, the same value getName returns, so registration and JS lookup use
         * one name.
         */
        @JvmField val MODULE_INFO = ReactModuleInfo(
            TAG,
            TAG,
            false, // canOverrideExistingModule
            false, // needsEagerInit
            false, // isCxxModule
            false // isTurboModule
        )

        const val TAG = "AjaxClientModule"
    }

    interface Factory
}
