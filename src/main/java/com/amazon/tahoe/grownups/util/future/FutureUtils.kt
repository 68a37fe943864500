package com.amazon.tahoe.grownups.util.future

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

// Polls the future until it is done, giving up after 10 seconds.
suspend fun <T> Future<T>.awaitFuture(): T =
    withTimeout(10.seconds) {
        while (!isDone) {
            // The delay suspends, so the timeout can cancel the loop. get() then returns at once
            // but rethrows any failure of the future.
            delay(1.milliseconds)
        }
        get()
    }

// Waits like awaitFuture() and tells whether the future completed with true. A failure of the
// future, or the 10 second timeout, gives false.
@JvmName("awaitFutureSucceeded")
suspend fun awaitFuture(future: Future<*>): Boolean =
    try {
        future.awaitFuture() == true
    } catch (e: ExecutionException) {
        false
    } catch (e: TimeoutCancellationException) {
        false
    }
