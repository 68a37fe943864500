/*
 * Checks that the JavaScript log module writes each of its four levels to the Android log under
 * the caller's tag with the caller's message, in call order. The shadow log is cleared after the
 * module is built, so anything logged while building it is not counted.
 */
package com.amazon.tahoe.grownups.util.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.amazon.tahoe.grownups.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogManagerModuleTest {
    @Test
    public void eachLevelLogsTheMessageUnderTheCallersTag() {
        LogManagerModule module = AppHarness.module("LogManagerModule");
        ShadowLog.clear();

        module.info("Home", "shown");
        module.debug("Home", "state");
        module.warn("Sync", "slow");
        module.error("Sync", "failed");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each entry becomes "priority tag message", where the priority is the numeric Log
            // constant.
            logged.add(item.type + " " + item.tag + " " + item.msg);
        }
        assertEquals(List.of(Log.INFO + " Home shown", Log.DEBUG + " Home state",
                Log.WARN + " Sync slow", Log.ERROR + " Sync failed"), logged);
    }
}
