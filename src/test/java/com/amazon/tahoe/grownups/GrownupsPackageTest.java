/*
 * Checks that the app's native module package builds exactly the fifteen modules in MODULES by
 * name, returns null for any other name, and lists the same fifteen names in its module info map.
 */
package com.amazon.tahoe.grownups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class GrownupsPackageTest {
    private static final List<String> MODULES = List.of("AjaxClientModule", "BusinessMetricsRecorderModule",
            "OperationalMetricsRecorderModule", "NavigationManagerModule", "InAppReviewModule",
            "AmazonAccountManagerModule", "ArcusModule", "LogManagerModule", "PushNotificationManagerModule",
            "CrashManagerModule", "WeblabManagerModule", "ResourceManagerModule", "DeviceInfoModule",
            "PfmManagerModule", "LicensesModule");

    @Test
    public void buildsEachOfItsFifteenModulesByNameAndNoOther() {
        for (String name : MODULES) {
            // Each module must report the name it was requested under; a null result fails here
            // with a NullPointerException.
            NativeModule module = AppHarness.module(name);
            assertEquals(name, module.getName());
        }
        assertNull(AppHarness.module("UnknownModule"));
    }

    @Test
    public void itsModuleInfoListsTheSameFifteen() {
        // Both sides go into TreeSets, so the comparison ignores order.
        Set<Object> listed = new TreeSet<>(AppHarness.grownupsPackage().getReactModuleInfoProvider().getReactModuleInfos().keySet());

        assertEquals(new TreeSet<>(MODULES), listed);
    }
}
