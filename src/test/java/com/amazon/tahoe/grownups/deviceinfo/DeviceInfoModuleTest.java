/*
 * Tests the constants DeviceInfoModule gives JavaScript and its reportFullyDrawn call. Constants
 * are read under a locale and time zone set as process defaults. restoreDefaults puts the defaults
 * back after each test, so later tests do not run in a changed zone.
 */
package com.amazon.tahoe.grownups.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.amazon.tahoe.grownups.AppHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoModuleTest {
    /**
     * Captured when the test instance is built, before any test changes the defaults.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    private static DeviceInfoModule module() {
        return AppHarness.module("DeviceInfoModule");
    }

    @After
    public void restoreDefaults() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    /** The constants of an app started in this locale and zone (the app reads them once). */
    private Map<String, Object> constantsIn(Locale locale, String zoneId) {
        Locale.setDefault(locale);
        TimeZone.setDefault(TimeZone.getTimeZone(zoneId));
        // The defaults are set before module() is asked for, so the constants are read under them.
        return module().getConstants();
    }

    @Test
    public void constantsFollowTheDevicesZoneAndCalendarInTheUs() {
        Map<String, Object> us = constantsIn(Locale.US, "America/Los_Angeles");
        assertEquals("America/Los_Angeles", us.get("TIME_ZONE"));
        // The US week starts on Sunday and gives 0. The German week starts on Monday and gives 1.
        assertEquals(0, us.get("FIRST_DAY_OF_WEEK"));
        assertEquals("1.4.7", us.get("CLIENT_VERSION"));
        assertEquals("unknown", us.get("MODEL_IDENTIFIER"));
        assertEquals("unknown", us.get("APP_BUNDLE_VERSION"));
        // The user agent is the assertion message, so a failed suffix check prints it in full.
        assertTrue((String) us.get("USER_AGENT"), ((String) us.get("USER_AGENT")).endsWith("-1.4.7 (unknown Build/unknown)"));
    }

    @Test
    public void constantsFollowTheDevicesZoneAndCalendarInGermany() {
        Map<String, Object> germany = constantsIn(Locale.GERMANY, "Europe/Berlin");
        assertEquals("Europe/Berlin", germany.get("TIME_ZONE"));
        assertEquals(1, germany.get("FIRST_DAY_OF_WEEK"));
    }

    @Test
    public void reportFullyDrawnReachesTheCurrentActivityOnly() {
        DeviceInfoModule module = module();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity exists but is not yet current on the React context, so nothing is reported
        // to it.
        module.reportFullyDrawn();
        assertFalse(shadowOf(activity).getReportFullyDrawn());

        // Once resumed on the context the activity becomes current and receives the call.
        AppHarness.reactContext().onHostResume(activity);
        module.reportFullyDrawn();
        assertTrue(shadowOf(activity).getReportFullyDrawn());
    }
}
