/*
 * Builds an attribute map for one event, serializes it to JSON and passes the bytes to the
 * recorder's b method, with the stream name for the account's AWS region and the credentials
 * manager's stage. A separate call runs credentialsManager.fetchAtzTokenOnCurrentThread and then
 * the recorder's c method, and flush is only that call. Both paths log and swallow failures rather
 * than throwing them.
 */
package com.amazon.tahoe.grownups.metrics

import android.util.Log
import com.amazon.tahoe.grownups.kinesis.AWSConfigurationConstants
import com.amazon.tahoe.grownups.kinesis.AWSRegionProvider
import com.amazon.tahoe.grownups.kinesis.KinesisRecorderProvider
import com.amazon.tahoe.grownups.kinesis.Stage
import com.amazon.tahoe.grownups.kinesis.cognito.CognitoCredentialsManager
import com.amazonaws.regions.Regions
import com.google.gson.Gson

class BusinessEventRecorder(
    private val credentialsManager: CognitoCredentialsManager,
    private val kinesisRecorderProvider: KinesisRecorderProvider,
    private val globalAttributesProvider: GlobalAttributesProvider,
    private val regionProvider: AWSRegionProvider,
) {

    /**
     * Gets stream name for AWS region from the AWS configuration constants
     */
    fun getStreamName(region: Regions): String =
        credentialsManager.stage.let { stage ->
            AWSConfigurationConstants.clientMetricsNames[stage]?.get(region).orEmpty()
        }
            .also { streamName ->
                if (streamName.isEmpty()) {
                    Log.e(TAG, "Cannot find kinesis stream name for region: $region, stage: ${credentialsManager.stage} and stream type")
                }
            }

    suspend fun recordEvent(eventType: String, eventName: String, parameters: Map<String, Any>) {
        // This call sits outside the try, so an exception from attribute collection reaches the
        // caller instead of being logged here.
        val dataObject = globalAttributesProvider.getGlobalAttributes(eventType, eventName, parameters)

        try {

            Log.i(TAG, "SEND METRIC: ${dataObject}")

            // Without a region the event cannot be recorded
            val awsRegion = regionProvider.getAWSRegionForAuthenticatedAccount()
            if (awsRegion == null) {
                Log.e(TAG, "AWS region is not defined. Business Event cannot be recorded.")
                return
            }

            val streamName = getStreamName(awsRegion)

            Log.i(TAG, Gson().toJson(dataObject))

            val jsonString = Gson().toJson(dataObject)
            val bytes = jsonString.toByteArray()

            // When the provider returns null the call is skipped, and nothing is recorded or
            // logged.
            kinesisRecorderProvider.getRecorder()?.b(streamName, bytes)

        } catch (e: Exception) {
            Log.e(TAG, "Error getting data object from JSON object ", e)
        }
    }

    suspend fun submitAllRecords() {
        try {
            val kinesisRecorder = kinesisRecorderProvider.getRecorder()

            if (kinesisRecorder != null) {
                // This runs only when a recorder exists, and before c. If the token fetch throws,
                // c is not called and the exception is logged below.
                credentialsManager.fetchAtzTokenOnCurrentThread()

                Log.d(TAG, "Submitting all records")
                kinesisRecorder.c()
            }
            Log.i(TAG, "Submitted all records")
        } catch (e: Exception) {
            Log.e(TAG, "Error submitting all records ", e)
        }
    }

    /** Submits the saved records, as the worker does. */
    suspend fun flush() = submitAllRecords()

    companion object {
        private const val TAG = "BusinessEventRecorder"
    }
}
