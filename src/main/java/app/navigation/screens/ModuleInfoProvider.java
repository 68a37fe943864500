/*
 * Supplies React Native module metadata as a map from module name to ReactModuleInfo, and variant
 * picks which package's set is returned. Variants 0, 1 and 4 build a one-entry HashMap whose name
 * and class name are the same literal and whose flags are all false. Variant 2 lists a fixed set
 * of native modules by their static MODULE_INFO. Variant 3 and the default read the module's
 * ModuleDescriptor annotation at run time to fill in the name, class and init flags. A new map is
 * built on every call.
 */
package app.navigation.screens;

import com.amazon.tahoe.grownups.arcus.ArcusModule;
import com.amazon.tahoe.grownups.auth.AmazonAccountManagerModule;
import com.amazon.tahoe.grownups.crashes.CrashManagerModule;
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoModule;
import com.amazon.tahoe.grownups.licenses.LicensesModule;
import com.amazon.tahoe.grownups.metrics.BusinessMetricsRecorderModule;
import com.amazon.tahoe.grownups.metrics.OperationalMetricsRecorderModule;
import com.amazon.tahoe.grownups.navigation.NavigationManagerModule;
import com.amazon.tahoe.grownups.network.AjaxClientModule;
import com.amazon.tahoe.grownups.push.PushNotificationManagerModule;
import com.amazon.tahoe.grownups.util.log.LogManagerModule;
import com.amazon.tahoe.grownups.util.pfm.PfmManagerModule;
import com.amazon.tahoe.grownups.util.resource.ResourceManagerModule;
import com.amazon.tahoe.grownups.util.review.InAppReviewModule;
import com.amazon.tahoe.grownups.weblab.WeblabManagerModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.reactnativecommunity.asyncstorage.next.StorageModule;
import com.swmansion.gesturehandler.react.RNGestureHandlerModule;

import java.util.HashMap;
import java.util.Map;

import annotations.ModuleDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import modules.ModuleInfoSource;
import kotlin.Pair;

public final class ModuleInfoProvider implements ModuleInfoSource {
    /**
     * Selects the module set; any value outside 0 to 4 falls through to the gesture-handler
     * default.
     */
    public final int variant;

    public ModuleInfoProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Map getReactModuleInfos() {
        switch (this.variant) {
            case 0:
                HashMap screensModules = new HashMap();
                screensModules.put("RNSModule", new ReactModuleInfo("RNSModule", "RNSModule", false, false, false, false));
                return screensModules;
            case 1:
                HashMap localizeModules = new HashMap();
                localizeModules.put("RNLocalize", new ReactModuleInfo("RNLocalize", "RNLocalize", false, false, false, false));
                return localizeModules;
            case 2:
                // The array size must equal the number of slots assigned below. An unassigned slot
                // stays null and reaches MapsKt.mapOf as it is.
                Pair[] pairs = new Pair[16];
                // Each key is a module's name, and each value is that module class's prebuilt
                // MODULE_INFO constant.
                pairs[0] = new Pair("AmazonAccountManagerModule", AmazonAccountManagerModule.MODULE_INFO);
                pairs[1] = new Pair("NavigationManagerModule", NavigationManagerModule.MODULE_INFO);
                pairs[2] = new Pair("LogManagerModule", LogManagerModule.MODULE_INFO);
                pairs[3] = new Pair("ArcusModule", ArcusModule.MODULE_INFO);
                pairs[4] = new Pair("PushNotificationManagerModule", PushNotificationManagerModule.MODULE_INFO);
                pairs[5] = new Pair("OperationalMetricsRecorderModule", OperationalMetricsRecorderModule.MODULE_INFO);
                pairs[6] = new Pair("BusinessMetricsRecorderModule", BusinessMetricsRecorderModule.MODULE_INFO);
                pairs[7] = new Pair("WeblabManagerModule", WeblabManagerModule.MODULE_INFO);
                pairs[8] = new Pair("LicensesModule", LicensesModule.MODULE_INFO);
                pairs[9] = new Pair("InAppReviewModule", InAppReviewModule.MODULE_INFO);
                pairs[10] = new Pair("CrashManagerModule", CrashManagerModule.MODULE_INFO);
                pairs[11] = new Pair("AjaxClientModule", AjaxClientModule.MODULE_INFO);
                pairs[12] = new Pair("DeviceInfoModule", DeviceInfoModule.MODULE_INFO);
                pairs[13] = new Pair("PfmManagerModule", PfmManagerModule.MODULE_INFO);
                pairs[14] = new Pair("BusinessMetricsRecorderModule", BusinessMetricsRecorderModule.MODULE_INFO);
                pairs[15] = new Pair("ResourceManagerModule", ResourceManagerModule.MODULE_INFO);
                return MapsKt.mapOf(pairs);
            case 3:
                // Reflection reads StorageModule's annotation, and checkNotNull throws if the
                // class lacks it, so the annotation is required.
                ModuleDescriptor storageAnnotation = (ModuleDescriptor) StorageModule.class.getAnnotation(ModuleDescriptor.class);
                Intrinsics.checkNotNull(storageAnnotation);
                String moduleName = storageAnnotation.name();
                String className = StorageModule.class.getName();
                // These flags are copied unchanged from the annotation into the info.
                boolean canOverrideExistingModule = storageAnnotation.canOverrideExistingModule();
                boolean needsEagerInit = storageAnnotation.needsEagerInit();
                storageAnnotation.hasConstants();
                // The map key is the literal RNCAsyncStorage, while the info's name comes from the
                // annotation, so the two can differ if the annotation changes.
                return MapsKt.mapOf(new Pair("RNCAsyncStorage", new ReactModuleInfo(moduleName, className, canOverrideExistingModule, needsEagerInit, storageAnnotation.isCxxModule(), false, 0)));
            case 4:
                HashMap webViewModules = new HashMap();
                webViewModules.put("RNCWebViewModule", new ReactModuleInfo("RNCWebViewModule", "RNCWebViewModule", false, false, false, false));
                return webViewModules;
            default:
                ModuleDescriptor gestureAnnotation = (ModuleDescriptor) RNGestureHandlerModule.class.getAnnotation(ModuleDescriptor.class);
                Intrinsics.checkNotNull(gestureAnnotation);
                // Unlike the other branches, this one returns a mutable map, and its info is built
                // from RNGestureHandlerModule's annotation with the sixth argument set to true.
                return MapsKt.mutableMapOf(new Pair[] {new Pair("RNGestureHandlerModule", new ReactModuleInfo(gestureAnnotation.name(), RNGestureHandlerModule.class.getName(), gestureAnnotation.canOverrideExistingModule(), gestureAnnotation.needsEagerInit(), gestureAnnotation.isCxxModule(), true, 0))});
        }
    }
}
