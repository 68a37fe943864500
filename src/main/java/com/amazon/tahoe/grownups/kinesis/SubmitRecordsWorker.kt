/*
 * Runs as a WorkManager background job that tells the business event recorder to submit all its
 * stored records. It runs on the injected dispatcher.
 */
package com.amazon.tahoe.grownups.kinesis

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.amazon.tahoe.grownups.metrics.BusinessEventRecorder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SubmitRecordsWorker(
    private val businessEventRecorder: BusinessEventRecorder,
    private val ioDispatcher: CoroutineDispatcher,
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // The job reports success as soon as this call returns.
        businessEventRecorder.submitAllRecords()
        Result.success()
    }

    companion object
}
