/*
 * Supplier for the first day of the week, read lazily by DeviceInfoProvider and taken from the ICU
 * calendar for the default locale.
 */
package com.amazon.tahoe.grownups.deviceinfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.icu.util.Calendar;

final class DeviceInfoProvider$firstDayOfWeek$2 extends Lambda<Object> implements Function0<Object> {
    public static final DeviceInfoProvider$firstDayOfWeek$2 instance = new DeviceInfoProvider$firstDayOfWeek$2();

    public DeviceInfoProvider$firstDayOfWeek$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // For a locale whose week starts on Monday, ICU gives 2, which is reported as 1.
        Calendar calendar = Calendar.getInstance();

        // Calendar days start at 1 (Sunday); report them zero-based.
        return calendar.getFirstDayOfWeek() - 1;
    }
}
