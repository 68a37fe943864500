/*
 * Assembles the flat string-keyed map that goes with every business event: the event type, the
 * caller's parameters as strings, device and build facts, account fields, formatted timestamps,
 * and marketplace and country values. Groups are written in a fixed order, so a later group
 * overwrites any earlier key with the same name.
 */
package com.amazon.tahoe.grownups.metrics

import android.os.Build
import android.util.Log
import com.amazon.tahoe.grownups.auth.AmazonAccountManager
import com.amazon.tahoe.grownups.auth.Pfm
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoProvider
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

class GlobalAttributesProvider(
    private val accountManager: AmazonAccountManager,
    private val deviceInfoProvider: DeviceInfoProvider,
) {
    /**
     * Each call yields a new random UUID string, so every event gets its own event_uuid.
     */
    private val uuidProvider: () -> String = { UUID.randomUUID().toString() }

    suspend fun getGlobalAttributes(eventType: String, eventName: String, parameters: Map<String, Any>): Map<String, Any> {
        Log.i(TAG, "Parameters: $eventType $eventName $parameters")
        val data = mutableMapOf<String, Any>()

        data["event_type"] = eventType

        // convert parameters value from any to string
        val convertedParameters = parameters.mapValues { it.value.toString() }

        // Parameters are written after event_type and before the fixed attributes. A parameter
        // named event_type with value 5 replaces eventType with "5", while a parameter named
        // os_version is itself replaced below by SDK_INT.
        data.putAll(convertedParameters)

        data.putAll(
            mapOf(
                "os_version" to Build.VERSION.SDK_INT.toString(),
                "client_version" to deviceInfoProvider.clientVersion.value,
                "device_version" to Build.MODEL,
                "device_serial_number" to accountManager.getDeviceSerialNumber(),
                "device_orientation" to "portrait",
                "event_uuid" to uuidProvider(),
                "debug_mode" to "false",
                "locale" to Locale.getDefault().toString(),
            )
        )

        val deviceType = "DEVICE_TYPE_PLACEHOLDER"
        // With no current account, the literal "CurrentAccountNotFound" is stored as
        // encrypted_customer_id.
        val currentAccount = accountManager.mapAccountManager.account ?: "CurrentAccountNotFound"
        data.putAll(
            mapOf(
                "encrypted_customer_id" to currentAccount,
                "device_type" to deviceType,
                "map_device_type" to deviceType,
                "encrypted_device_type" to deviceType,
            )
        )

        // Both timestamps use the same pattern in two zones. At 10:15:00 UTC with the system zone
        // two hours ahead, the local string reads 12:15:00 and the UTC string reads 10:15:00.
        // Instant.now() is read separately for each, so the two values can differ slightly.
        val localDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
        val localDateTime = localDateFormat.format(Instant.now())

        val utcDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
        val utcDateTime = utcDateFormat.format(Instant.now())

        data.putAll(
            mapOf(
                "event_time_utc" to utcDateTime,
                "event_timestamp" to localDateTime,
                "start_time_utc" to utcDateTime,
                "close_datetime_utc" to utcDateTime,
                "close_datetime_local" to localDateTime,
                "log_date" to utcDateTime,
            )
        )

        data.putAll(getPfmCorAttributes())

        return data
    }

    suspend fun getPfmCorAttributes(): Map<String, String> {
        val attributeMap = mutableMapOf<String, String>()

        // Falls back to the US marketplace id when there is no current Pfm. A missing country of
        // residence becomes an empty string.
        attributeMap["marketplace_id"] = accountManager.getCurrentPfm()?.id ?: Pfm.US.id
        attributeMap["country_of_residence"] = accountManager.getCurrentCor().orEmpty()

        return attributeMap
    }

    companion object {
        const val TAG = "GlobalAttributesProvider"
    }
}
