/*
 * Exercises small pieces of the metrics client in isolation: periodic KPI counting flushed through
 * the service adapter, counting the events of a stored binary batch, applying remote configuration
 * to the configuration helper and a preference store, and the equality and formatting rules of the
 * value classes. Results are read from what the adapter records, the reporter's kpiMap, the
 * helper's configuration and Robolectric's log. Teardown undoes the two process-wide effects a
 * test can leave: a running executor and a changed default time zone.
 */
package com.amazon.minerva.client.thirdparty

import android.content.Context
import com.amazon.ion.IonString
import com.amazon.ion.IonStruct
import com.amazon.ion.IonSymbol
import com.amazon.ion.IonTimestamp
import com.amazon.minerva.client.thirdparty.configuration.CustomRemoteMetricsConfigurationUpdater
import com.amazon.minerva.client.thirdparty.configuration.MetricsConfigurationHelper
import com.amazon.minerva.client.thirdparty.kpi.KPIMetric
import com.amazon.minerva.client.thirdparty.kpi.ServiceKPIReporter
import com.amazon.minerva.client.thirdparty.metric.AggregatedDouble
import com.amazon.minerva.client.thirdparty.metric.IonMetricEvent
import com.amazon.minerva.client.thirdparty.metric.Timestamp
import com.amazon.minerva.client.thirdparty.metric.TypedValue
import com.amazon.minerva.client.thirdparty.metric.ValueType
import com.amazon.minerva.identifiers.schemaid.attribute.attributes.IAttributeEnum
import com.amazon.minerva.identifiers.schemaid.attribute.attributes.VersionedAttributes
import com.amazonaws.mobileconnectors.remoteconfiguration.internal.ConfigurationImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MinervaClientPiecesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()
    private val adapter = MinervaServiceAndroidAdapter()

    @After
    fun restore() {
        // The safe calls keep teardown from failing when no executor is present.
        adapter.e?.executor?.shutdownNow()
        TimeZone.setDefault(zone)
    }

    @Test
    fun periodicKpiFlushRecordsOneEventPerGroupThroughTheAdapterAndEmptiesTheMap() {
        // Asia/Kolkata is UTC+5:30, so the recorded event is expected to carry offsetMinutes 330,
        // which a UTC default would not give.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        adapter.a(app)
        val reporter = adapter.e
        reporter.incrementKpi("screens", "home")
        reporter.incrementKpi("screens", "home")
        reporter.incrementKpi("errors", "network")
        reporter.flush()

        // Events are keyed by the customerMetricGroupId in their JSON payload, so three increments
        // over two groups must give exactly two events: screens with home counted twice, and
        // errors with network once.
        val byGroup = adapter.recorded.associateBy { JSONObject(it.payload).getString("customerMetricGroupId") }
        assertEquals(setOf("screens", "errors"), byGroup.keys)
        val screens = byGroup.getValue("screens")
        assertEquals("aminerva" to "ckpi/2/00f30233", screens.namespace to screens.category)
        assertEquals(2L, JSONObject(screens.payload).getLong("home"))
        assertEquals(330, screens.offsetMinutes)
        // The flush empties kpiMap, so the second flush has nothing to record and the count stays
        // at 2.
        assertTrue(reporter.kpiMap.isEmpty())
        reporter.flush()
        assertEquals(2, adapter.recorded.size)
    }

    @Test
    fun serviceKpiReporterCountsTheEventsOfABatchByNameOrLogsAnUnreadableBatch() {
        val reporter = ServiceKPIReporter(MetricsConfigurationHelper())
        val metric = KPIMetric { "storedEvents" }
        // The first batch holds three events; the second declares two events in its leading int
        // but has no bytes after it, so reading it fails.
        reporter.reportBinary(metric, batch("open", "open", "close"))
        reporter.reportBinary(metric, byteArrayOf(0, 0, 0, 2))

        // Only the readable batch is counted, by event name under the metric's name; the
        // unreadable one adds nothing and leaves one log line under StorageManager.
        assertEquals(mapOf("storedEvents" to mapOf("open" to 2L, "close" to 1L)), reporter.kpiMap)
        assertEquals(1, ShadowLog.getLogsForTag("StorageManager").size)
    }

    /**
     * Writes the layout the reporter reads: an int event count, then for each event a UTF name, a
     * UTF category, a long and a UTF payload. Only the names vary here.
     */
    private fun batch(vararg names: String) = ByteArrayOutputStream().also { bytes ->
        DataOutputStream(bytes).run {
            writeInt(names.size)
            names.forEach { writeUTF(it); writeUTF("category"); writeLong(0); writeUTF("{}") }
        }
    }.toByteArray()

    @Test
    fun configurationUpdaterAppliesModifiedAndUnmodifiedConfigurationsAndOnlyLogsOtherOutcomes() {
        val updater = CustomRemoteMetricsConfigurationUpdater()
        val helper = MetricsConfigurationHelper()
        val prefs = app.getSharedPreferences("minerva", Context.MODE_PRIVATE)
        // The helper and preferences are assigned directly before any call, since every later
        // assertion reads them.
        updater.configurationHelper = helper
        updater.sharedPreferences = prefs

        updater.a(90_000)
        updater.onFailure(Exception("offline"))
        // No sync time may be stored on these outcomes. The two expected messages are the first
        // two logged under the updater's tag, in the order of the calls.
        assertFalse(prefs.contains("lastCustomArcusSyncTimeMillis"))
        val logs = ShadowLog.getLogsForTag("CustomRemoteMetricsConfigurationUpdater").map { it.msg }
        assertTrue(logs[0].endsWith("retry in 1 minutes."))
        assertTrue(logs[1].endsWith("wait for next cycle."))

        // Taken before b runs, so any time stored by that call is at least this value.
        val before = System.currentTimeMillis()
        updater.b(ConfigurationImpl(JSONObject("""{"batchSize":10}""")))
        assertEquals("""{"batchSize":10}""", helper.configuration.json)
        assertTrue(prefs.getLong("lastCustomArcusSyncTimeMillis", 0) >= before)
        // c also replaces the helper's configuration with the given JSON, here batchSize 20 after
        // 10.
        updater.c(ConfigurationImpl(JSONObject("""{"batchSize":20}""")))
        assertEquals("""{"batchSize":20}""", helper.configuration.json)
    }

    /**
     * Minimal keys for VersionedAttributes: CHILD is stored only as a boolean, AGE only as a null
     * integer entry.
     */
    private enum class Attribute : IAttributeEnum { CHILD, AGE }

    @Test
    fun valueClassesCompareFormatAndCheckAsDescribed() {
        val utc = TimeZone.getTimeZone("UTC")
        assertEquals("1500@UTC", Timestamp(1500, utc).toString())
        // Timestamps compare by zone as well as millis: two UTC zone objects count as equal, but
        // the same 1500 in Kolkata does not.
        assertEquals(Timestamp(1500, utc), Timestamp(1500, TimeZone.getTimeZone("UTC")))
        assertNotEquals(Timestamp(1500, utc), Timestamp(1500, TimeZone.getTimeZone("Asia/Kolkata")))

        assertEquals("values:1.5,2.0;counts:3,1", AggregatedDouble(listOf(1.5, 2.0), listOf(3L, 1L)).toString())
        // One value with two counts is rejected, so the two lists must have the same length.
        assertThrows(IllegalArgumentException::class.java) { AggregatedDouble(listOf(1.5), listOf(3L, 1L)) }

        val five = TypedValue<Long>().apply { type = ValueType.LONG; value = 5L }
        assertEquals("<LONG>5", five.toString())
        assertEquals(five, TypedValue<Long>().apply { type = ValueType.LONG; value = 5L })

        val attributes = VersionedAttributes().apply { setBooleanAttribute(Attribute.CHILD, true) }
        assertEquals(true, attributes.getBooleanAttribute(Attribute.CHILD))
        // A key mapped to null reads back as null, while reading CHILD, stored only as a boolean,
        // as an integer throws IllegalStateException.
        attributes.integerValues[Attribute.AGE] = null
        assertNull(attributes.getIntegerAttribute(Attribute.AGE))
        assertThrows(IllegalStateException::class.java) { attributes.getIntegerAttribute(Attribute.CHILD) }

        val name = IonSymbol("open")
        val stamp = IonTimestamp(0)
        val payload = IonString("{}")
        val event = IonMetricEvent(name, null, stamp, payload, null).apply { label = "a" }
        // Events that differ only in label are equal, while a null versus an empty IonStruct in
        // the last argument makes them unequal.
        assertEquals(event, IonMetricEvent(name, null, stamp, payload, null).apply { label = "b" })
        assertNotEquals(event, IonMetricEvent(name, null, stamp, payload, IonStruct()))
    }
}
