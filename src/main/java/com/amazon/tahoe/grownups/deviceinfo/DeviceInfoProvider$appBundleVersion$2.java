package com.amazon.tahoe.grownups.deviceinfo;

import C6.a_2;

import D6.i_2;

final class DeviceInfoProvider$appBundleVersion$2 extends i_2 implements a_2 {
    public static final DeviceInfoProvider$appBundleVersion$2 instance = new DeviceInfoProvider$appBundleVersion$2();

    public DeviceInfoProvider$appBundleVersion$2() {
        super(0);
    }

    /**
     * Always reports the fixed text "unknown", which also ends up in the user agent.
     */
    @Override
    public final Object invoke() {
        return "unknown";
    }
}
