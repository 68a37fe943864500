package com.amazon.tahoe.grownups.deviceinfo;

import C.f_2;

import D6.i_2;

import app.support.a_2;

import q6.k_2;

public final class DeviceInfoProvider {
    public final k_2 appBundleVersion;
    public final k_2 clientVersion;
    public final k_2 firstDayOfWeek;
    public final k_2 modelIdentifier;
    public final k_2 timeZone;
    public final k_2 userAgent;

    /**
     * Each value is built by its own object passed to a_2.p, and getValue returns that value.
     */
    public DeviceInfoProvider() {
        final class _userAgent$2 extends i_2 implements C6.a_2 {
            public _userAgent$2() {
                super(0);
            }

            /**
             * The user agent reuses the client version, model identifier and bundle version, in
             * that order. Changing any of those three also changes this string.
             */
            @Override
            public final Object invoke() {
                DeviceInfoProvider provider = DeviceInfoProvider.this;

                String clientVersion = (String) provider.clientVersion.getValue();
                String modelIdentifier = (String) provider.modelIdentifier.getValue();
                String appBundleVersion = (String) provider.appBundleVersion.getValue();

                return f_2.n(f_2.r("AmazonKidsGrownupsApp-", clientVersion, " (", modelIdentifier, " Build/"), appBundleVersion, ")");
            }
        }

        this.clientVersion = a_2.p(DeviceInfoProvider$clientVersion$2.instance);
        this.modelIdentifier = a_2.p(DeviceInfoProvider$modelIdentifier$2.instance);
        this.appBundleVersion = a_2.p(DeviceInfoProvider$appBundleVersion$2.instance);
        this.userAgent = a_2.p(new _userAgent$2());
        this.timeZone = a_2.p(DeviceInfoProvider$timeZone$2.instance);
        this.firstDayOfWeek = a_2.p(DeviceInfoProvider$firstDayOfWeek$2.instance);
    }
}
