/*
 * Creates and keeps the single React instance manager for the app. On the first request it fills a
 * builder with the library packages followed by GrownupsPackage, the bundled asset URL, the Hermes
 * engine and developer support switched off. It then checks the builder's settings, loads the
 * engine's native library and constructs the InstanceManager. Later calls return the stored
 * instance. ReactMarker start and end markers bracket that first build.
 */
package com.amazon.tahoe.grownups;

import app.errors.NoBranchMatchedException;

import app.navigation.screens.BundledPackage;

import app.runtime.Conditions;
import app.runtime.JscRuntimeFactory;

import app.holder.DefaultExtension;

import app.extras.ExtraPackage;

import app.corepackage.CorePackage;

import android.app.Application;
import android.content.Context;

import com.facebook.hermes.reactexecutor.HermesExecutor;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DefaultDevSupportManagerFactory;
import com.facebook.react.devsupport.DevSupportManagerFactory;
import com.facebook.react.jscexecutor.JSCExecutor;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.swmansion.reanimated.ReanimatedPackage;

import app.react.BridgePackage;
import app.react.InstanceManager;
import app.react.InstanceManagerBuilder;
import app.react.JsEngine;

import app.device.DeviceNames;
import app.hermes.HermesFactory;
import app.logging.AppLog;
import app.reactconfig.InstanceExtension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class GrownupsReactNativeHost extends ReactNativeHost {
    public final Application application;
    public final GrownupsPackage grownupsPackage;
    /**
     * Null until the first getReactInstanceManager call, then holds the instance returned by every
     * later call; hasReactInstanceManager reports which of these two states applies.
     */
    private InstanceManager reactInstanceManager;

    public GrownupsReactNativeHost(Application application, GrownupsPackage grownupsPackage) {
        this.application = application;
        this.grownupsPackage = grownupsPackage;
    }

    /**
     * Arrays.asList gives a fixed-size list, so its thirteen library packages are copied into an
     * ArrayList before grownupsPackage is appended. The builder receives them in this order, with
     * the app's own modules last.
     */
    public final ArrayList createPackages() {
        List<BridgePackage> libraryPackages = Arrays.asList(new CorePackage(0), new BundledPackage(4), new ExtraPackage(2), new ExtraPackage(1), new BundledPackage(3), new BundledPackage(2), new CorePackage(), new ExtraPackage(0), new ReanimatedPackage(), new BundledPackage(1), new BundledPackage(0), new SvgPackage(), new BundledPackage(5));
        ArrayList packages = new ArrayList(libraryPackages);
        packages.add(this.grownupsPackage);
        return packages;
    }

    /**
     * The whole build runs only while the field is null. After it completes, the stored manager is
     * returned directly, and no markers are logged on those later calls.
     */
    public final InstanceManager getReactInstanceManager() {
        if (this.reactInstanceManager == null) {
            ReactMarker.logMarker(ReactMarkerConstants.INIT_REACT_RUNTIME_START);
            ReactMarker.logMarker(ReactMarkerConstants.GET_REACT_INSTANCE_MANAGER_START);
            ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
            InstanceManagerBuilder builder = new InstanceManagerBuilder();
            builder.application = this.application;
            builder.mainModulePath = "index";
            builder.useDeveloperSupport = false;
            // Left null, and the builder's factory is also set to null, so the engine branch below
            // chooses the executor factory.
            JavaScriptExecutorFactory javaScriptExecutorFactory = null;
            builder.devSupportManagerFactory = null;
            builder.requireActivity = true;
            builder.instanceExtension = new DefaultExtension();
            builder.javaScriptExecutorFactory = null;
            // BEFORE_CREATE keeps the RESUMED check below from firing, since this builder is never
            // given an Activity.
            builder.initialLifecycleState = LifecycleState.BEFORE_CREATE;
            // Hermes is the configured engine; the JSC branch only covers a false flag.
            Boolean bool = Boolean.TRUE;
            JsEngine jsEngine;
            if (bool.equals(bool)) {
                jsEngine = JsEngine.HERMES;
            } else {
                if (!bool.equals(Boolean.FALSE)) {
                    throw new NoBranchMatchedException();
                }
                jsEngine = JsEngine.JSC;
            }
            builder.jsEngine = jsEngine;
            // createPackages runs again on each build, so the library packages are new objects
            // while grownupsPackage stays the instance passed to the constructor.
            Iterator it = createPackages().iterator();
            while (it.hasNext()) {
                builder.packages.add((BridgePackage) it.next());
            }
            builder.bundleAssetUrl = "assets://".concat("index.android.bundle");
            builder.bundleLoader = null;
            // The build-end marker is logged before the checks and construction that follow, so
            // that span covers only the builder setup.
            ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
            // With the values set above, application is non-null, the state is not RESUMED and the
            // asset URL is set, so each of these checks passes.
            Conditions.requireNotNull(builder.application, "Application property has not been set with this builder");
            if (builder.initialLifecycleState == LifecycleState.RESUMED) {
                Conditions.requireNotNull(null, "Activity needs to be set if initial lifecycle state is resumed");
            }
            Conditions.requireTrue(builder.useDeveloperSupport || builder.bundleAssetUrl != null || builder.bundleLoader != null, "JS Bundle File or Asset URL has to be provided when dev support is disabled");
            Conditions.requireTrue(builder.mainModulePath != null || builder.bundleAssetUrl != null || builder.bundleLoader != null, "Either MainModulePath or JS Bundle File needs to be provided");
            // The package and device names are used only if a JSC executor factory is created.
            String packageName = builder.application.getPackageName();
            String deviceName = DeviceNames.friendlyName();
            Context context = builder.application;
            JavaScriptExecutorFactory configuredFactory = builder.javaScriptExecutorFactory;
            if (configuredFactory == null) {
                Context applicationContext = context.getApplicationContext();
                try {
                    // SoLoader is initialised before either engine's native library is loaded. An
                    // IOException from it is rethrown as an unchecked RuntimeException and aborts
                    // the build.
                    SoLoader.init(applicationContext, 0);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                JsEngine engine = builder.jsEngine;
                // Reached only when no engine is set. Here jsEngine is HERMES, so the next branch
                // runs instead.
                if (engine == null) {
                    // Without an explicit engine, try Hermes first and fall back to JSC.
                    try {
                        HermesExecutor.loadLibrary();
                        javaScriptExecutorFactory = new HermesFactory(1);
                    } catch (UnsatisfiedLinkError e) {
                        try {
                            JSCExecutor.loadLibrary();
                            javaScriptExecutorFactory = new JscRuntimeFactory(packageName, deviceName);
                        } catch (UnsatisfiedLinkError e2) {
                            AppLog.error("t", "Unable to load neither the Hermes nor the JSC native library. Your application is not built correctly and will fail to execute");
                            if (e2.getMessage().contains("__cxa_bad_typeid")) {
                                throw e2;
                            }
                        }
                    }
                } else if (engine == JsEngine.HERMES) {
                    // If the Hermes library fails to load, the UnsatisfiedLinkError leaves this
                    // method, since this path has no JSC fallback.
                    HermesExecutor.loadLibrary();
                    javaScriptExecutorFactory = new HermesFactory(1);
                } else {
                    JSCExecutor.loadLibrary();
                    javaScriptExecutorFactory = new JscRuntimeFactory(packageName, deviceName);
                }
            } else {
                javaScriptExecutorFactory = configuredFactory;
            }
            JSBundleLoader bundleLoader = builder.bundleLoader;
            // A null loader is replaced by an asset loader for bundleAssetUrl. If both were null,
            // bundleLoader would stay null.
            if (bundleLoader == null) {
                String bundleAssetUrl = builder.bundleAssetUrl;
                if (bundleAssetUrl != null) {
                    bundleLoader = JSBundleLoader.createAssetLoader(builder.application, bundleAssetUrl, false);
                }
            }
            String mainModulePath = builder.mainModulePath;
            DevSupportManagerFactory devSupportManagerFactory = builder.devSupportManagerFactory;
            // A null factory is replaced with DefaultDevSupportManagerFactory, even though
            // developer support is off.
            if (devSupportManagerFactory == null) {
                devSupportManagerFactory = new DefaultDevSupportManagerFactory();
            }
            boolean requireActivity = builder.requireActivity;
            LifecycleState lifecycleState = builder.initialLifecycleState;
            Conditions.requireNotNull(lifecycleState, "Initial lifecycle state was not set");
            InstanceExtension instanceExtension = builder.instanceExtension;
            // minNumShakes and minTimeLeftInFrameMs are never set in this method, so the builder's
            // own values are used.
            int minNumShakes = builder.minNumShakes;
            int minTimeLeftInFrameMs = builder.minTimeLeftInFrameMs;
            // The cast holds because instanceExtension was set to a DefaultExtension earlier in
            // this method; any other extension type would throw ClassCastException here.
            DefaultExtension defaultExtension = (DefaultExtension) instanceExtension;
            ArrayList packages = builder.packages;
            this.reactInstanceManager = new InstanceManager(context, javaScriptExecutorFactory, bundleLoader, mainModulePath, packages, devSupportManagerFactory, requireActivity, lifecycleState, minNumShakes, minTimeLeftInFrameMs, defaultExtension);
            ReactMarker.logMarker(ReactMarkerConstants.GET_REACT_INSTANCE_MANAGER_END);
        }
        return this.reactInstanceManager;
    }

    /**
     * False until the first getReactInstanceManager call has finished building the manager.
     */
    public final boolean hasReactInstanceManager() {
        return this.reactInstanceManager != null;
    }
}
