/*
 * Bridges metric calls from React Native into MinervaMetricsRecorder, launching each one as a
 * coroutine in the application scope so the caller returns at once.
 */
package com.amazon.tahoe.grownups.metrics

import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OperationalMetricsRecorder(
    private val metricsRecorder: MinervaMetricsRecorder,
    private val applicationCoroutineScope: CoroutineScope
) {
    fun recordMetric(
        eventParams: ReadableMap?,
        metricName: String,
        eventType: String
    ) {
        applicationCoroutineScope.launch {
            // A null map is sent as an empty map, so the event still carries its name and default
            // attributes.
            val params = eventParams?.toHashMap() ?: mapOf()

            metricsRecorder.recordEvent(metricName, eventType, params)
        }
    }

    fun flush() {
        applicationCoroutineScope.launch {
            metricsRecorder.flush()
        }
    }
}
