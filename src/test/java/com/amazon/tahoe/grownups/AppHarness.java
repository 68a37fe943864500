package com.amazon.tahoe.grownups;

import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Reaches the running app as the platform and JavaScript do: the application Robolectric made from
 * the manifest, its startup initializers, and a native module by name through the graph's
 * GrownupsPackage.getModule(name, reactContext).
 */
public final class AppHarness {
    private AppHarness() {
    }

    public static GrownupsApplication application() {
        return (GrownupsApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the startup initializers the manifest names, as the platform does on start. */
    public static void runInitializers() {
        forgetWorkManager();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.amazon.tahoe.grownups.androidx-startup");
    }

    /** The package of native modules the application's React host was built with. */
    public static GrownupsPackage grownupsPackage() {
        return application().getReactNativeHost().grownupsPackage;
    }

    /** The native module JavaScript gets under this name; null for a name the app has none of. */
    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T module(String name) {
        return (T) grownupsPackage().getModule(name, new ReactApplicationContext(application()));
    }

    /**
     * WorkManager keeps its instance in statics that outlive one test's application; the app
     * initializes it once per start, so each start begins without one.
     */
    private static void forgetWorkManager() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
