package com.amazon.tahoe.grownups.deviceinfo;

import C6.a_2;

import kotlin.jvm.internal.Intrinsics;
import D6.i_2;

import U6.d_2;
import U6.e_2;

import java.time.ZoneId;

final class DeviceInfoProvider$timeZone$2 extends i_2 implements a_2 {
    public static final DeviceInfoProvider$timeZone$2 instance = new DeviceInfoProvider$timeZone$2();

    public DeviceInfoProvider$timeZone$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        e_2.Companion.getClass();
        // Uses the system default zone when this runs. The returned ID string is what the module
        // exports as TIME_ZONE.
        ZoneId zoneIdSystemDefault = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(zoneIdSystemDefault, "systemDefault(...)");

        d_2 zoneId = d_2.b(zoneIdSystemDefault);
        String id = zoneId.a.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId(...)");

        return id;
    }
}
