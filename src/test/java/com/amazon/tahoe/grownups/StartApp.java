/*
 * Walks through a launch step by step and prints each result with a [start] prefix: the
 * application and its graph, the startup initializers, the React host's packages, the launcher
 * activity from the manifest's launch intent, the handover one second later, and the React
 * activity it starts. It asserts nothing, so a step fails only by throwing, for example on a null
 * launch or next intent.
 */
package com.amazon.tahoe.grownups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.react.InstanceManager;

import androidx.work.WorkManager;

import com.amazon.device.crashmanager.CrashDetectionHelper;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here, and prints what happened (README: Start). Not a
 * test: run it with mvn -B -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        GrownupsApplication app = AppHarness.application();
        say("application " + app.getClass().getName() + " created, its graph "
                + app.component().getClass().getSimpleName());

        // Runs the initializers before any activity, as a process start would, so the instances
        // printed next exist.
        AppHarness.runInitializers();
        say("startup initializers ran: Firebase app " + FirebaseApp.getInstance().getName()
                + ", WorkManager " + WorkManager.getInstance(app).getClass().getSimpleName()
                + ", crash detection for " + CrashDetectionHelper.getInstance().appId
                + ", lifecycle callbacks registered");

        InstanceManager instanceManager = app.getReactNativeHost().getReactInstanceManager();
        // The last package is at index size - 1, which for fourteen packages is 13.
        say("React host with " + instanceManager.getPackages().size() + " packages, last "
                + instanceManager.getPackages().get(instanceManager.getPackages().size() - 1).getClass().getSimpleName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the intent's component, so the launcher is whatever the
        // manifest names.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        say("launcher " + splash.getLocalClassName() + " started; React context created: "
                + (instanceManager.getCurrentReactContext() != null));

        // Advances the main looper's clock by one second so that the splash's delayed handover
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        say("after 1 s it started " + next.getComponent().getShortClassName() + " and is finishing: " + splash.isFinishing());

        // The next activity is built from the splash's own intent, so any extras it carries reach
        // that activity.
        Activity react = Robolectric.buildActivity(activityClass(next), next).setup().get();
        say(react.getLocalClassName() + " resumed; the React context's current activity is it: "
                + (instanceManager.getCurrentReactContext().getCurrentActivity() == react));
        say("native modules by name: " + AppHarness.grownupsPackage().getReactModuleInfoProvider().getReactModuleInfos().keySet());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // ClassNotFoundException propagates if the component names a class that is not on the test
        // classpath.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
