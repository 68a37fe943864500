/*
 * Gives Kotlin tests typed access to three app singletons through AppHarness.graph(), which starts
 * the app first. Each function casts the provider's result to the expected type.
 */
package com.amazon.tahoe.grownups

import com.amazon.tahoe.grownups.kinesis.KinesisRecorderProvider
import com.amazon.tahoe.grownups.kinesis.cognito.CognitoCredentialsManager
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking

// The running app's singletons that tests wait on or inspect (its graph's class is package-private).

/** Waits until the work launched on the app's application coroutine scope has finished. */
fun awaitApplicationScope() = runBlocking {
    // Every coroutine launched on the scope is a child of this Job, so its children are the
    // outstanding work.
    val job = (AppHarness.graph().applicationCoroutineScopeProvider.get() as CoroutineScope).coroutineContext.job
    // Children can launch more work while being joined, so the snapshot is retaken until a pass
    // finds none running.
    while (true) {
        val running = job.children.toList()
        if (running.isEmpty()) break
        running.joinAll()
    }
}

/** The Kinesis recorder the app keeps for the signed-in account's region. */
fun kinesisRecorder(): KinesisRecorder =
    runBlocking { (AppHarness.graph().kinesisRecorderProviderProvider.get() as KinesisRecorderProvider).getRecorder()!! }

fun cognitoCredentialsManager() = AppHarness.graph().cognitoCredentialsManagerProvider.get() as CognitoCredentialsManager
