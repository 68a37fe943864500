/*
 * Drives the whole app from tests. runInitializers prepares a clean start, reactContext and graph
 * start the app on demand, and module builds native modules through the package the React host
 * holds. The started field records which application object has already been initialized, so the
 * start happens once per test application. Robolectric gives each test a new application but keeps
 * one process, so leftover library singletons are wiped by reflection before each start.
 */
package com.amazon.tahoe.grownups;

import android.content.pm.ApplicationInfo;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import app.react.InstanceManager;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Reaches the running app as the platform and JavaScript do: the application Robolectric made from
 * the manifest, its startup initializers, and a native module by name through the graph's
 * GrownupsPackage.getModule(name, reactContext). A module or the React context asked for first
 * starts the app (its initializers run once per application).
 */
public final class AppHarness {
    /**
     * Compared by identity with the current application; a mismatch means this test's application
     * has not yet run its initializers.
     */
    private static GrownupsApplication started;

    private AppHarness() {
    }

    public static GrownupsApplication application() {
        return (GrownupsApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the startup initializers the manifest names, as the platform does on start. */
    public static void runInitializers() {
        forgetPreviousStart();
        // The platform names the app's default process after its package (WorkManager runs work only
        // there); Robolectric fills that in on a copy when the application has meta-data.
        ApplicationInfo info = application().getApplicationInfo();
        // The name is set on the object the application returns, so the startup provider created
        // below sees the default process name.
        info.processName = info.packageName;
        // Creating the provider makes App Startup run the initializers listed in its manifest
        // meta-data under this authority.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.amazon.tahoe.grownups.androidx-startup");
        // Recorded last, so a start that throws is retried on the next reactContext call.
        started = application();
    }

    /** The package of native modules the application's React host was built with. */
    public static GrownupsPackage grownupsPackage() {
        return application().getReactNativeHost().grownupsPackage;
    }

    /**
     * The running React context (made on first use, as the launcher does): the one modules are
     * built with, whose current activity is the React activity at the front and which keeps the
     * events sent to JavaScript (getCatalystInstance().getJavaScriptCalls()).
     */
    public static ReactApplicationContext reactContext() {
        if (started != application()) {
            runInitializers();
        }
        InstanceManager instanceManager = application().getReactNativeHost().getReactInstanceManager();
        instanceManager.createReactContextInBackground();
        return (ReactApplicationContext) instanceManager.getCurrentReactContext();
    }

    /** The running app's dependency graph (its singletons), started first. */
    static DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl graph() {
        // Called only to start the app, so the component returned below has been through the
        // initializers.
        reactContext();
        return (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl) application().component();
    }

    /** The native module JavaScript gets under this name; null for a name the app has none of. */
    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T module(String name) {
        return (T) grownupsPackage().getModule(name, reactContext());
    }

    /**
     * App Startup and WorkManager keep what one start made in statics that outlive a test's
     * application (one process under Robolectric); each start begins without them, as a new
     * process does.
     */
    private static void forgetPreviousStart() {
        try {
            clear(AppInitializer.class, "sInstance");
            clear(WorkManagerImpl.class, "sDelegatedInstance");
            clear(WorkManagerImpl.class, "sDefaultInstance");
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test with an AssertionError rather than
            // letting the start reuse stale state.
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> owner, String staticField) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        // A null target makes set write the static field itself.
        field.set(null, null);
    }
}
