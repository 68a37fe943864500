package com.amazon.tahoe.grownups.deviceinfo;

import C6.a_2;

import kotlin.jvm.internal.Intrinsics;
import D6.i_2;

import I6.f_2;

final class DeviceInfoProvider$clientVersion$2 extends i_2 implements a_2 {
    public static final DeviceInfoProvider$clientVersion$2 instance = new DeviceInfoProvider$clientVersion$2();

    public DeviceInfoProvider$clientVersion$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String VERSION_NAME = "1.4.7.2830";
        // Drops the last dot-separated part of the version name.
        String version = VERSION_NAME;
        int dotIndex = f_2.Y(6, VERSION_NAME, ".");
        // When no dot is found, the whole version name is returned. Otherwise the kept part stops
        // just before the dot, so the dot itself is dropped.
        if (dotIndex != -1) {
            version = VERSION_NAME.substring(0, dotIndex);
            Intrinsics.checkNotNullExpressionValue(version, "substring(...)");
        }
        return version;
    }
}
