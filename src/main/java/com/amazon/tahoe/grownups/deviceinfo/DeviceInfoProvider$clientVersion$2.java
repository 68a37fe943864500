/*
 * Supplier for the client version, read lazily by DeviceInfoProvider, which trims a fixed version
 * name down to its leading parts.
 */
package com.amazon.tahoe.grownups.deviceinfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceInfoProvider$clientVersion$2 extends Lambda<Object> implements Function0<Object> {
    public static final DeviceInfoProvider$clientVersion$2 instance = new DeviceInfoProvider$clientVersion$2();

    public DeviceInfoProvider$clientVersion$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String VERSION_NAME = "1.4.7.2830";
        // Drops the last dot-separated part of the version name.
        String version = VERSION_NAME;
        int dotIndex = VERSION_NAME.lastIndexOf(".");
        // lastIndexOf gives -1 when the name has no dot, and then the name is kept whole. Here
        // "1.4.7.2830" becomes "1.4.7".
        if (dotIndex != -1) {
            version = VERSION_NAME.substring(0, dotIndex);
            Intrinsics.checkNotNullExpressionValue(version, "substring(...)");
        }
        return version;
    }
}
