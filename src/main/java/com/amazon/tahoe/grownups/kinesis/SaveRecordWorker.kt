/*
 * Runs as a WorkManager background job that takes one business event from the work input data as
 * three strings. It then passes that event to the business event recorder, using the injected
 * dispatcher.
 */
package com.amazon.tahoe.grownups.kinesis

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.amazon.tahoe.grownups.metrics.BusinessEventRecorder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SaveRecordWorker(
    private val businessEventRecorder: BusinessEventRecorder,
    private val ioDispatcher: CoroutineDispatcher,
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // All three keys must be present. If any one is missing, the job ends with a failure
        // result, which WorkManager does not retry.
        val event = inputData.getString(EVENT) ?: return@withContext Result.failure()
        val eventType = inputData.getString(EVENT_TYPE) ?: return@withContext Result.failure()
        val eventAttributesJson = inputData.getString(EVENT_ATTRIBUTES) ?: return@withContext Result.failure()
        val gson = Gson()
        val eventAttributes = gson.fromJson<Map<String, Any>>(eventAttributesJson, eventAttributesType)
        businessEventRecorder.recordEvent(eventType = eventType, eventName = event, parameters = eventAttributes)
        Result.success()
    }

    companion object {
        private const val EVENT = "event"
        private const val EVENT_TYPE = "eventType"
        private const val EVENT_ATTRIBUTES = "eventAttributes"
        /**
         * Gson needs this captured type to build a generic map. With Any as the value type, JSON
         * numbers arrive as Double.
         */
        private val eventAttributesType = object : TypeToken<Map<String, Any>>() {}.type
    }
}
