/*
 * Supplier for the model identifier, used once by a Lazy in DeviceInfoProvider. The shared
 * instance always returns the fixed text "unknown".
 */
package com.amazon.tahoe.grownups.deviceinfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DeviceInfoProvider$modelIdentifier$2 extends Lambda<Object> implements Function0<Object> {
    public static final DeviceInfoProvider$modelIdentifier$2 instance = new DeviceInfoProvider$modelIdentifier$2();

    public DeviceInfoProvider$modelIdentifier$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "unknown";
    }
}
