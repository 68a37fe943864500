/*
 * Holds six lazily computed device values, each a Lazy built around its own supplier; callers read
 * them with getValue and cast the result. The user agent is the only value that depends on others.
 * Its supplier reads the client version, model identifier and bundle version from the same
 * instance when first asked.
 */
package com.amazon.tahoe.grownups.deviceinfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceInfoProvider {
    public final Lazy<Object> appBundleVersion;
    public final Lazy<Object> clientVersion;
    public final Lazy<Object> firstDayOfWeek;
    public final Lazy<Object> modelIdentifier;
    public final Lazy<Object> timeZone;
    public final Lazy<Object> userAgent;

    /**
     * Each value is built by its own object passed to LazyKt.lazy, and getValue returns that value.
     */
    public DeviceInfoProvider() {
        final class _userAgent$2 extends Lambda<Object> implements Function0<Object> {
            public _userAgent$2() {
                super(0);
            }

            @Override
            public final Object invoke() {
                DeviceInfoProvider provider = DeviceInfoProvider.this;

                String clientVersion = (String) provider.clientVersion.getValue();
                String modelIdentifier = (String) provider.modelIdentifier.getValue();
                String appBundleVersion = (String) provider.appBundleVersion.getValue();

                // With the current suppliers this yields "AmazonKidsGrownupsApp-1.4.7 (unknown
                // Build/unknown)".
                return "AmazonKidsGrownupsApp-" + clientVersion + " (" + modelIdentifier + " Build/" + appBundleVersion + ")";
            }
        }

        // The user agent supplier reads the other fields only when it is invoked, after the
        // constructor has assigned them all, so the order of these assignments does not matter.
        this.clientVersion = LazyKt.lazy(DeviceInfoProvider$clientVersion$2.instance);
        this.modelIdentifier = LazyKt.lazy(DeviceInfoProvider$modelIdentifier$2.instance);
        this.appBundleVersion = LazyKt.lazy(DeviceInfoProvider$appBundleVersion$2.instance);
        this.userAgent = LazyKt.lazy(new _userAgent$2());
        this.timeZone = LazyKt.lazy(DeviceInfoProvider$timeZone$2.instance);
        this.firstDayOfWeek = LazyKt.lazy(DeviceInfoProvider$firstDayOfWeek$2.instance);
    }
}
