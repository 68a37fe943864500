package com.amazon.tahoe.grownups.kinesis

import android.util.Log
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazonaws.regions.Regions

/**
 * A class that provides the AWS Region for the current [Pfm].
 */
class AWSRegionProvider(
    private val accountManager: AmazonAccountManager
) {
    companion object {
        private const val TAG = "AWSRegionProvider"
    }

    /**
     * @return The [Regions] which corresponds to the [Pfm] for the currently authenticated account, or null if
     *         one could not be found.
     */
    suspend fun getAWSRegionForAuthenticatedAccount(): Regions? = try {
        // A null Pfm and an unmapped Pfm both give a null region; the two log calls below tell
        // them apart.
        val pfm = accountManager.getCurrentPfm()

        val awsRegion = pfm?.let { AWSConfigurationConstants.pfmRegions[it] }

        if (pfm == null) {
            Log.w(TAG, "Unable to get Pfm for primary account.")
        }
        if (pfm != null && awsRegion == null) {
            Log.e(TAG, "Pfm ${pfm.name} is not mapped to any AWS region.")
        }

        awsRegion
    } catch (e: Exception) {
        // Any exception from reading the Pfm is logged and turned into null, the same result as an
        // unmapped Pfm.
        Log.e(TAG, "Unable to get PFM", e)
        null
    }
}
