/*
 * Supplier for the time zone name. It takes the JVM default zone, converts it to a
 * kotlinx-datetime TimeZone and returns that zone's id string.
 */
package com.amazon.tahoe.grownups.deviceinfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.time.ZoneId;

import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.TimeZone;

final class DeviceInfoProvider$timeZone$2 extends Lambda<Object> implements Function0<Object> {
    public static final DeviceInfoProvider$timeZone$2 instance = new DeviceInfoProvider$timeZone$2();

    public DeviceInfoProvider$timeZone$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ZoneId zoneIdSystemDefault = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(zoneIdSystemDefault, "systemDefault(...)");

        // DeviceInfoProvider wraps this supplier in a Lazy, so the zone is read only once, and a
        // later change of the system zone is not reflected.
        TimeZone timeZone = ConvertersKt.toKotlinTimeZone(zoneIdSystemDefault);
        String id = timeZone.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId(...)");

        return id;
    }
}
