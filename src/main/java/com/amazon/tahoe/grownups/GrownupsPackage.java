/*
 * Builds the app's own React Native native modules on request: given a module name and the React
 * context, getModule picks the matching case and constructs a new module. Each case casts its
 * stored factory to a concrete switching-provider class, which exposes the shared singleton
 * component. It then pulls dependencies from that component, such as the application coroutine
 * scope, the account parser, metrics recorders and the preferences DataStore. Most modules receive
 * that one application scope, directly or through their recorder. Fifteen names are recognised,
 * and any other name yields null.
 */
package com.amazon.tahoe.grownups;

import app.navigation.screens.ModuleInfoProvider;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.core.DataStore;

import android.content.Context;

import com.amazon.tahoe.grownups.arcus.ArcusManager;
import com.amazon.tahoe.grownups.arcus.ArcusModule;
import com.amazon.tahoe.grownups.auth.AmazonAccountManager;
import com.amazon.tahoe.grownups.auth.AmazonAccountManagerModule;
import com.amazon.tahoe.grownups.auth.AmazonAccountParser;
import com.amazon.tahoe.grownups.crashes.CrashManagerModule;
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoModule;
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoProvider;
import com.amazon.tahoe.grownups.kinesis.DeferredBusinessEventRecorder;
import com.amazon.tahoe.grownups.licenses.LicensesModule;
import com.amazon.tahoe.grownups.metrics.BusinessMetricsRecorderModule;
import com.amazon.tahoe.grownups.metrics.MinervaMetricsRecorder;
import com.amazon.tahoe.grownups.metrics.OperationalMetricsRecorder;
import com.amazon.tahoe.grownups.metrics.OperationalMetricsRecorderModule;
import com.amazon.tahoe.grownups.navigation.NavigationManagerModule;
import com.amazon.tahoe.grownups.network.AjaxClient;
import com.amazon.tahoe.grownups.network.AjaxClientModule;
import com.amazon.tahoe.grownups.push.PushNotificationManager;
import com.amazon.tahoe.grownups.push.PushNotificationManagerModule;
import com.amazon.tahoe.grownups.push.PushPreferenceManager;
import com.amazon.tahoe.grownups.util.log.LogManagerModule;
import com.amazon.tahoe.grownups.util.pfm.PfmManagerModule;
import com.amazon.tahoe.grownups.util.resource.ResourceManagerModule;
import com.amazon.tahoe.grownups.util.review.InAppReviewModule;
import com.amazon.tahoe.grownups.weblab.WeblabManager;
import com.amazon.tahoe.grownups.weblab.WeblabManagerModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import app.react.ModuleProviderPackage;

import app.moduleinfo.ModuleInfoSource;

public final class GrownupsPackage extends ModuleProviderPackage {
    /**
     * Each factory field is final and is read only inside getModule, where it is cast to a
     * concrete switching-provider class; an injected factory of any other class would make that
     * case throw ClassCastException.
     */
    public final AmazonAccountManagerModule.Factory accountManagerModuleFactory;
    public final NavigationManagerModule.Factory navigationManagerModuleFactory;
    public final LogManagerModule.Factory logManagerModuleFactory;
    public final ArcusModule.Factory arcusModuleFactory;
    public final PushNotificationManagerModule.Factory pushNotificationManagerModuleFactory;
    public final OperationalMetricsRecorderModule.Factory operationalMetricsRecorderModuleFactory;
    public final WeblabManagerModule.Factory weblabManagerModuleFactory;
    public final LicensesModule.Factory licensesModuleFactory;
    public final InAppReviewModule.Factory inAppReviewModuleFactory;
    public final CrashManagerModule.Factory crashManagerModuleFactory;
    public final AjaxClientModule.Factory ajaxClientModuleFactory;
    public final DeviceInfoModule.Factory deviceInfoModuleFactory;
    public final PfmManagerModule.Factory pfmManagerModuleFactory;
    public final BusinessMetricsRecorderModule.Factory businessMetricsRecorderFactory;
    public final ResourceManagerModule.Factory resourceManagerModuleFactory;

    /**
     * Every parameter has a distinct Factory type, so two arguments passed in swapped order fail
     * to compile. Each is stored unchanged, though pushModuleFactory and
     * operationalMetricsRecorderFactory land in fields whose names differ from the parameter
     * names.
     */
    public GrownupsPackage(AmazonAccountManagerModule.Factory amazonAccountManagerModuleFactory,
            NavigationManagerModule.Factory navigationManagerModuleFactory,
            LogManagerModule.Factory logManagerModuleFactory, ArcusModule.Factory arcusModuleFactory,
            PushNotificationManagerModule.Factory pushModuleFactory,
            OperationalMetricsRecorderModule.Factory operationalMetricsRecorderFactory,
            WeblabManagerModule.Factory weblabManagerModuleFactory, LicensesModule.Factory licensesModuleFactory,
            InAppReviewModule.Factory inAppReviewModuleFactory, CrashManagerModule.Factory crashManagerModuleFactory,
            AjaxClientModule.Factory ajaxClientModuleFactory, DeviceInfoModule.Factory deviceInfoModuleFactory,
            PfmManagerModule.Factory pfmManagerModuleFactory,
            BusinessMetricsRecorderModule.Factory businessMetricsRecorderFactory,
            ResourceManagerModule.Factory resourceManagerModuleFactory) {
        this.accountManagerModuleFactory = amazonAccountManagerModuleFactory;
        this.navigationManagerModuleFactory = navigationManagerModuleFactory;
        this.logManagerModuleFactory = logManagerModuleFactory;
        this.arcusModuleFactory = arcusModuleFactory;
        this.pushNotificationManagerModuleFactory = pushModuleFactory;
        this.operationalMetricsRecorderModuleFactory = operationalMetricsRecorderFactory;
        this.weblabManagerModuleFactory = weblabManagerModuleFactory;
        this.licensesModuleFactory = licensesModuleFactory;
        this.inAppReviewModuleFactory = inAppReviewModuleFactory;
        this.crashManagerModuleFactory = crashManagerModuleFactory;
        this.ajaxClientModuleFactory = ajaxClientModuleFactory;
        this.deviceInfoModuleFactory = deviceInfoModuleFactory;
        this.pfmManagerModuleFactory = pfmManagerModuleFactory;
        this.businessMetricsRecorderFactory = businessMetricsRecorderFactory;
        this.resourceManagerModuleFactory = resourceManagerModuleFactory;
    }

    /**
     * Every matching call builds a new module object, since nothing here caches modules; two
     * lookups of the same name give two distinct modules built from whatever the component's
     * providers return. Matching is by exact, case-sensitive string equality.
     */
    @Override
    public final NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // The getClass calls serve only as null checks: a null name or context throws
        // NullPointerException here, before any factory is touched.
        name.getClass();
        reactContext.getClass();
        switch (name) {
            case "AjaxClientModule": {
                // The cast exposes switchingProvider and, through it, singletonCImpl, whose
                // provider fields hand out the dependencies; the getClass after it fails fast on a
                // null factory field.
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$11 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$11) this.ajaxClientModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                // The coroutine scope comes from the same applicationCoroutineScopeProvider in
                // every case that needs one, so these modules share one scope source rather than
                // each owning a scope.
                CoroutineScope scope = (CoroutineScope) switchingProvider.singletonCImpl.applicationCoroutineScopeProvider.get();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = switchingProvider.singletonCImpl;
                AjaxClient client = (AjaxClient) singletonCImpl.ajaxClientProvider.get();
                AmazonAccountParser parser = (AmazonAccountParser) singletonCImpl.amazonAccountParserProvider.get();
                return new AjaxClientModule(reactContext, scope, client, parser);
            }
            case "BusinessMetricsRecorderModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$14 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$14) this.businessMetricsRecorderFactory;
                factory.getClass();
                // Only the deferred business event recorder is pulled from the component; this
                // module gets no coroutine scope.
                DeferredBusinessEventRecorder recorder = (DeferredBusinessEventRecorder) factory.switchingProvider.singletonCImpl.deferredBusinessEventRecorderProvider.get();
                return new BusinessMetricsRecorderModule(reactContext, recorder);
            }
            case "OperationalMetricsRecorderModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$6 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$6) this.operationalMetricsRecorderModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = factory.switchingProvider.singletonCImpl;
                // createMinervaMetricsRecorder is a method call rather than a provider lookup. The
                // OperationalMetricsRecorder wrapping it is built with new, so each lookup of this
                // name creates a fresh wrapper around that recorder and the shared scope.
                MinervaMetricsRecorder createMetricsRecorder = singletonCImpl.createMinervaMetricsRecorder();
                CoroutineScope scope = (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get();
                return new OperationalMetricsRecorderModule(reactContext, new OperationalMetricsRecorder(createMetricsRecorder, scope));
            }
            case "NavigationManagerModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2) this.navigationManagerModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                // The account manager comes from createAmazonAccountManager, the same call used by
                // the AmazonAccountManagerModule and PfmManagerModule cases, while the scope and
                // parser come from provider fields.
                AmazonAccountManager createAmazonAccountManager = switchingProvider.singletonCImpl.createAmazonAccountManager();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = switchingProvider.singletonCImpl;
                CoroutineScope scope = (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get();
                AmazonAccountParser parser = (AmazonAccountParser) singletonCImpl.amazonAccountParserProvider.get();
                return new NavigationManagerModule(reactContext, createAmazonAccountManager, scope, parser);
            }
            // InAppReviewModule and LogManagerModule read nothing from the component. Their
            // factory is only cast and null-checked, so a wrong factory type or a null field still
            // throws even though no dependency is used.
            case "InAppReviewModule":
                ((DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$9) this.inAppReviewModuleFactory).getClass();
                return new InAppReviewModule(reactContext);
            // Builds its module from the same three dependencies as the NavigationManagerModule
            // case, obtained in the same order.
            case "AmazonAccountManagerModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1) this.accountManagerModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                AmazonAccountManager createAmazonAccountManager = switchingProvider.singletonCImpl.createAmazonAccountManager();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = switchingProvider.singletonCImpl;
                CoroutineScope scope = (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get();
                AmazonAccountParser parser = (AmazonAccountParser) singletonCImpl.amazonAccountParserProvider.get();
                return new AmazonAccountManagerModule(reactContext, createAmazonAccountManager, scope, parser);
            }
            case "ArcusModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$4 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$4) this.arcusModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                // The Arcus manager and the scope are both plain provider lookups on
                // singletonCImpl, and nothing is constructed here besides the module.
                ArcusManager manager = (ArcusManager) switchingProvider.singletonCImpl.arcusManagerProvider.get();
                CoroutineScope scope = (CoroutineScope) switchingProvider.singletonCImpl.applicationCoroutineScopeProvider.get();
                return new ArcusModule(reactContext, manager, scope);
            }
            case "LogManagerModule":
                ((DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3) this.logManagerModuleFactory).getClass();
                return new LogManagerModule(reactContext);
            case "PushNotificationManagerModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$5 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$5) this.pushNotificationManagerModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                // The push manager comes from a static helper on the component class that takes
                // singletonCImpl as its argument, unlike the instance calls used in the other
                // cases.
                PushNotificationManager manager = DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.pushNotificationManager(switchingProvider.singletonCImpl);
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = switchingProvider.singletonCImpl;
                DataStore preferenceStore = (DataStore) singletonCImpl.preferencesDataStoreProvider.get();
                // A new PushPreferenceManager is built per lookup over the component's preferences
                // DataStore. The PfmManagerModule case hands that same store to its module
                // directly.
                PushPreferenceManager preferenceManager = new PushPreferenceManager(preferenceStore);
                CoroutineScope scope = (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get();
                return new PushNotificationManagerModule(reactContext, manager, preferenceManager, scope);
            }
            case "CrashManagerModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$10 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$10) this.crashManagerModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                // Like the operational metrics case, this gets a recorder from
                // createMinervaMetricsRecorder, but passes it straight to the module together with
                // the scope, with no wrapper.
                MinervaMetricsRecorder recorder = switchingProvider.singletonCImpl.createMinervaMetricsRecorder();
                CoroutineScope scope = (CoroutineScope) switchingProvider.singletonCImpl.applicationCoroutineScopeProvider.get();
                return new CrashManagerModule(reactContext, recorder, scope);
            }
            case "WeblabManagerModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$7 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$7) this.weblabManagerModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                // The Weblab manager and the scope are both provider lookups, so no value is built
                // in this case besides the module.
                WeblabManager manager = (WeblabManager) switchingProvider.singletonCImpl.weblabManagerProvider.get();
                CoroutineScope scope = (CoroutineScope) switchingProvider.singletonCImpl.applicationCoroutineScopeProvider.get();
                return new WeblabManagerModule(reactContext, manager, scope);
            }
            case "ResourceManagerModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$15 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$15) this.resourceManagerModuleFactory;
                factory.getClass();
                // Only the scope is needed, read in one chain from the factory through its
                // switching provider.
                CoroutineScope scope = (CoroutineScope) factory.switchingProvider.singletonCImpl.applicationCoroutineScopeProvider.get();
                return new ResourceManagerModule(reactContext, scope);
            }
            case "DeviceInfoModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$12 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$12) this.deviceInfoModuleFactory;
                factory.getClass();
                // Only the device info provider is passed to the module; no coroutine scope is
                // involved.
                DeviceInfoProvider provider = (DeviceInfoProvider) factory.switchingProvider.singletonCImpl.deviceInfoProviderProvider.get();
                return new DeviceInfoModule(reactContext, provider);
            }
            case "PfmManagerModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$13 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$13) this.pfmManagerModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                // The raw DataStore is handed to the module unwrapped, along with a manager from
                // createAmazonAccountManager and the scope.
                DataStore preferenceStore = (DataStore) switchingProvider.singletonCImpl.preferencesDataStoreProvider.get();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = switchingProvider.singletonCImpl;
                AmazonAccountManager manager = singletonCImpl.createAmazonAccountManager();
                CoroutineScope scope = (CoroutineScope) singletonCImpl.applicationCoroutineScopeProvider.get();
                return new PfmManagerModule(reactContext, preferenceStore, manager, scope);
            }
            case "LicensesModule": {
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$8 factory = (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$8) this.licensesModuleFactory;
                factory.getClass();
                DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider = factory.switchingProvider;
                CoroutineScope scope = (CoroutineScope) switchingProvider.singletonCImpl.applicationCoroutineScopeProvider.get();
                // The application Context is read straight from applicationContextModule's value
                // field rather than through a provider. The next line therefore checks it:
                // checkNotNullFromProvides throws NullPointerException when it is null, before the
                // module is built.
                Context context = (Context) switchingProvider.singletonCImpl.applicationContextModule.value;
                Preconditions.checkNotNullFromProvides(context);
                // LicensesModule thus receives two contexts: the React context and the application
                // Context.
                return new LicensesModule(reactContext, scope, context);
            }
            default:
                // Any name not matched above, including one that differs only in letter case,
                // reaches here and yields null instead of a module.
                return null;
        }
    }

    /**
     * A new ModuleInfoProvider is created on every call, always with the same constructor
     * argument.
     */
    @Override
    public final ModuleInfoSource getReactModuleInfoProvider() {
        return new ModuleInfoProvider(2);
    }
}
