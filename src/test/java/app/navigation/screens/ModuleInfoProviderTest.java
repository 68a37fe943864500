/*
 * Checks that each ModuleInfoProvider variant reports the React module infos of one package, keyed
 * by module name. The helper only() asserts that a variant lists exactly one module and returns
 * its name. Variant 2 lists the full set of app modules. Variant 9 is checked for its class name
 * and turbo-module flag.
 */
package app.navigation.screens;

import static org.junit.Assert.*;

import com.facebook.react.module.model.ReactModuleInfo;

import java.util.Map;

import org.junit.Test;

public class ModuleInfoProviderTest {
    private static String only(int variant, String key) {
        Map infos = new ModuleInfoProvider(variant).getReactModuleInfos();
        assertEquals(1, infos.size());
        return ((ReactModuleInfo) infos.get(key)).name();
    }

    @Test
    public void j52_moduleInfoPerLibraryPackage() {
        assertEquals("RNSModule", only(0, "RNSModule"));
        assertEquals("RNLocalize", only(1, "RNLocalize"));
        assertEquals("RNCAsyncStorage", only(3, "RNCAsyncStorage"));
        assertEquals("RNCWebViewModule", only(4, "RNCWebViewModule"));
        ReactModuleInfo gesture = (ReactModuleInfo) new ModuleInfoProvider(9).getReactModuleInfos().get("RNGestureHandlerModule");
        assertEquals("com.swmansion.gesturehandler.react.RNGestureHandlerModule", gesture.className());
        assertTrue(gesture.isTurboModule());
        assertEquals(java.util.Set.of("AmazonAccountManagerModule", "NavigationManagerModule", "LogManagerModule", "ArcusModule",
                "PushNotificationManagerModule", "OperationalMetricsRecorderModule", "BusinessMetricsRecorderModule",
                "WeblabManagerModule", "LicensesModule", "InAppReviewModule", "CrashManagerModule", "AjaxClientModule",
                "DeviceInfoModule", "PfmManagerModule", "ResourceManagerModule"), new ModuleInfoProvider(2).getReactModuleInfos().keySet());
    }
}
