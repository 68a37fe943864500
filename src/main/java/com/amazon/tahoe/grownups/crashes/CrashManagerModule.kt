/*
 * Bridges JavaScript crash reports from React Native into the Android crash manager. record joins
 * the JS message and stack trace into one exception and hands it to CrashDetectionHelper as a
 * caught native exception, with the crash metadata supplied as string values. If reporting throws,
 * the failure is logged and a failure metric is launched on the injected coroutine scope.
 */
package com.amazon.tahoe.grownups.crashes

import android.util.Log
import com.amazon.device.crashmanager.CrashDetectionHelper
import com.amazon.tahoe.grownups.CrashManagerModuleSpec
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.model.ReactModuleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Records crashes using CrashManager on Android.
 */

class CrashManagerModule(
    reactContext: ReactApplicationContext,
    private val metricsRecorder: MinervaMetricsRecorder,
    private val coroutineScope: CoroutineScope
) : CrashManagerModuleSpec(reactContext) {

    companion object {
        const val TAG = "CrashManagerModule"
        @JvmField val MODULE_INFO = ReactModuleInfo(
            TAG, TAG, false, false, false, false
        )
    }

    override fun getName(): String = TAG


    @ReactMethod
    override fun record(message: String, stackTrace: String, crashSpecificMetadata: ReadableMap) {
        try {
            // For example, message "TypeError" and stack "at foo" become "TypeError\nat foo", so
            // the report carries both parts.
            val mergedMessage = message + '\n' + stackTrace
            val exception = UncaughtJSException(mergedMessage)
            val crashMgr = CrashDetectionHelper.getInstance()
            crashMgr.caughtException(exception, CrashDetectionHelper.CrashTypeCaughtException.CRASH_TYPE_NATIVE_EXCEPTION) {
                // Each metadata value is turned into text by string interpolation, so the number 3
                // becomes "3" and a null becomes "null".
                crashSpecificMetadata.toHashMap().mapValues { "${it.value}" }
            }// Use this function to catch exceptions and report as crash
        } catch (e: Exception) {
            val message = e.message
            Log.d(TAG, "Exception while trying to record JS crash: $message")
            // The metric is recorded on the injected scope, so record returns without waiting for
            // it.
            coroutineScope.launch {
                metricsRecorder.recordEvent(
                    metricName = TAG,
                    eventType = "failure",
                    eventParams = mapOf(
                        "Count" to 1,
                        "ErrorMessage" to message
                    ))
            }

        }
    }

    class UncaughtJSException(message: String) : Exception(message)  // Custom Exception for crashes from JS

    interface Factory
}
