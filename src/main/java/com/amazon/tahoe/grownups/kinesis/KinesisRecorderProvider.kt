package com.amazon.tahoe.grownups.kinesis

import android.content.Context
import android.util.Log
import app.navigation.screens.LibraryCallbackAdapter
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import com.amazon.tahoe.grownups.kinesis.cognito.CognitoCredentialsManager
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig
import com.amazonaws.regions.Regions

/**
 * A class that provides an AWS Kinesis KinesisRecorder.
 */
class KinesisRecorderProvider(
    private val context: Context,
    private val cognitoCredentialsManager: CognitoCredentialsManager,
    private val accountManager: AmazonAccountManager,
    private val regionProvider: AWSRegionProvider
) {

    /**
     * Holds one recorder per region for the life of this provider. A later region change builds a
     * second recorder instead of replacing the first.
     */
    private val recorders = HashMap<Regions, KinesisRecorder>()

    /**
     * @return The AWS regional [KinesisRecorder] for the primary account PFM;
     *         null if the account doesn't have a Pfm, or if the PFM isn't mapped to an AWS region.
     */
    suspend fun getRecorder(): KinesisRecorder? =
        regionProvider.getAWSRegionForAuthenticatedAccount()
            ?.let { awsRegion ->
                // use recorders cache if one has previously been created
                recorders[awsRegion] ?: run {
                    Log.i(TAG, "Building KinesisRecorder for region (${awsRegion.name})")
                    // Recorders for every region share this one directory.
                    val dir = context.getDir("auth_kinesis", Context.MODE_PRIVATE)
                    val authCredentialsProvider =
                        cognitoCredentialsManager.getAuthenticatedSTSCredentialProvider(awsRegion)
                    val config = KinesisRecorderConfig()
                    config.c = accountManager.getDeviceSerialNumber()
                    config.d = LibraryCallbackAdapter(MAX_RECORDING_ATTEMPTS)
                    KinesisRecorder(dir, awsRegion, authCredentialsProvider, config)
                }.also {
                    // This also runs on a cache hit, storing the same instance again.
                    recorders[awsRegion] = it
                }
            }

    companion object {
        private const val TAG = "KinesisRecorderProvider"
        /**
         * Passed to LibraryCallbackAdapter as its only argument.
         */
        private const val MAX_RECORDING_ATTEMPTS = 20
    }
}
