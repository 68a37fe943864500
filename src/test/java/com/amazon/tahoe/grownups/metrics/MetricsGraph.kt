package com.amazon.tahoe.grownups.metrics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.amazon.identity.auth.device.api.IdentityService
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.identity.auth.device.api.TokenManagement
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.auth.TestGraph
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoProvider
import com.amazon.tahoe.grownups.kinesis.AWSRegionProvider
import com.amazon.tahoe.grownups.kinesis.KinesisRecorderProvider
import com.amazon.tahoe.grownups.kinesis.cognito.CognitoCredentialsManager
import com.amazon.tahoe.grownups.kinesis.cognito.GrownupsAtzTokenManager
import com.amazon.tahoe.grownups.util.time.TimeProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/**
 * The metrics singletons as SingletonCImpl makes them (cases 19-21, 32, 42, 43,
 * createMinervaMetricsRecorder, createBusinessEventRecorder), over the account graph. To be
 * replaced by the app's own graph.
 */
class MetricsGraph(private val context: Context) {
    val accounts = TestGraph(context)
    val scope = accounts.applicationCoroutineScope
    private val mapOAuthProvider = MAPOAuthProvider(accounts.createAmazonAccountManager())
    private val minervaClientFactory = MinervaClientFactory(context)
    private val timeProvider = TimeProvider()
    private val deviceInfoProvider = DeviceInfoProvider()
    val cognitoCredentialsManager = CognitoCredentialsManager(
        context, GrownupsAtzTokenManager(accounts.createAmazonAccountManager(), TokenManagement(context))
    )
    val kinesisRecorderProvider = KinesisRecorderProvider(
        context, cognitoCredentialsManager, accounts.createAmazonAccountManager(),
        AWSRegionProvider(accounts.createAmazonAccountManager())
    )

    fun createMinervaMetricsRecorder() = MinervaMetricsRecorder(
        accounts.createAmazonAccountManager(), mapOAuthProvider, minervaClientFactory, timeProvider, scope
    )

    fun createBusinessEventRecorder() = BusinessEventRecorder(
        cognitoCredentialsManager, kinesisRecorderProvider,
        GlobalAttributesProvider(accounts.createAmazonAccountManager(), deviceInfoProvider),
        AWSRegionProvider(accounts.createAmazonAccountManager())
    )

    /** Signs in and gives the account this marketplace; returns the account. */
    fun signIn(pfm: Pfm): String = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        accounts.createAmazonAccountManager().signIn(activity, Bundle())
        MAPAccountManager(context).account.also { IdentityService.of(context).setAttribute(it, "PFM", pfm.id) }
    }

    /** Waits until the work launched on the application scope has finished. */
    fun awaitScope() = runBlocking {
        while (true) {
            val running = scope.coroutineContext[Job]!!.children.toList()
            if (running.isEmpty()) break
            running.joinAll()
        }
    }
}
