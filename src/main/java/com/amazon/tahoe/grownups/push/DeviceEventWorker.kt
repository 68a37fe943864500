/*
 * Delivers a named event with a string payload from a WorkManager job to JavaScript. The job first
 * reads the name and data from its input, then checks step by step that a React context exists and
 * is active, that PushNotificationManagerModule is loaded, and that the module has listeners.
 * Missing input fails the work, and each unready runtime step returns retry so WorkManager runs it
 * again later. The event is emitted through RCTDeviceEventEmitter only after every check passes.
 */
package com.amazon.tahoe.grownups.push

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.facebook.react.ReactApplication
import com.facebook.react.modules.core.DeviceEventManagerModule

class DeviceEventWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Missing input cannot appear on a later run, so this is failure rather than retry.
        val name = inputData.getString(INPUT_EVENT_NAME) ?: return Result.failure()
        val data = inputData.getString(INPUT_EVENT_DATA) ?: return Result.failure()
        val reactNativeHost = (applicationContext as ReactApplication).reactNativeHost
        val reactContext =
            reactNativeHost.reactInstanceManager.currentReactContext ?: return Result.retry()
        if (!reactContext.hasActiveReactInstance()) {
            return Result.retry()
        }
        val pushNotificationManagerModule =
            reactContext.getNativeModule(PushNotificationManagerModule::class.java) ?: return Result.retry()
        // Retrying until JS has subscribed keeps the event from being emitted with nobody
        // listening.
        if (!pushNotificationManagerModule.hasListeners()) {
            return Result.retry()
        }

        Log.i(TAG,"sending message to js  $name $data")
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(name, data)
        return Result.success()
    }

    companion object {
        const val INPUT_EVENT_NAME = "name"
        const val INPUT_EVENT_DATA = "data"
        private const val TAG = "DeviceEventWorker"
    }
}
