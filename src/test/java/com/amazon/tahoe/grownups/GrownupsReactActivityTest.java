/*
 * Runs the main React activity under Robolectric to check its injection, its reaction to
 * configuration changes and its teardown. The first test compares the activity's fields with the
 * application's dependency graph. The second follows the React context held by the host's instance
 * manager across a locale change and a rotation. The third reads Robolectric's log after
 * destroying the activity.
 */
package com.amazon.tahoe.grownups;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import app.react.InstanceManager;

import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GrownupsReactActivityTest {
    @Test
    public void opensWithItsFieldsInjectedFromTheGraph() {
        GrownupsReactActivity activity = Robolectric.buildActivity(GrownupsReactActivity.class).setup().get();

        DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl graph =
                (DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl) AppHarness.application().component();
        // This checks identity, not equality: the activity must hold the very object the graph's
        // provider gives.
        assertSame(graph.applicationCoroutineScopeProvider.get(), activity.getApplicationCoroutineScope());
        assertNotNull(activity.getMinervaMetricsRecorder());
        assertNotNull(activity.getBusinessEventRecorder());
    }

    @Test
    public void aNewLocaleRecreatesTheReactContextAndOtherChangesDoNot() {
        ActivityController<GrownupsReactActivity> controller = Robolectric.buildActivity(GrownupsReactActivity.class).setup();
        InstanceManager instanceManager = AppHarness.application().getReactNativeHost().getReactInstanceManager();
        // Creation is requested first so there is a context to compare against after the change.
        instanceManager.createReactContextInBackground();
        ReactContext first = instanceManager.getCurrentReactContext();

        Configuration changed = new Configuration(controller.get().getResources().getConfiguration());
        // Picks whichever of Germany or France differs from the current locale, so the
        // configuration always changes.
        changed.setLocale(changed.getLocales().get(0).equals(Locale.GERMANY) ? Locale.FRANCE : Locale.GERMANY);
        controller.configurationChange(changed);

        ReactContext second = instanceManager.getCurrentReactContext();
        assertNotSame(first, second);
        // The old context's catalyst instance is destroyed, and the new context's current activity
        // is whatever instance controller.get() holds after the change.
        assertTrue(first.getCatalystInstance().isDestroyed());
        assertSame(controller.get(), second.getCurrentActivity());

        Configuration rotated = new Configuration(changed);
        // Only the orientation flips and the new locale stays, so any recreation here would come
        // from the rotation alone.
        rotated.orientation = changed.orientation == Configuration.ORIENTATION_PORTRAIT
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(rotated);
        // The same context survives the rotation.
        assertSame(second, instanceManager.getCurrentReactContext());
    }

    @Test
    public void onDestroyFlushesBusinessEventsAndShutsTheMetricsRecorderDown() throws InterruptedException {
        ActivityController<GrownupsReactActivity> controller = Robolectric.buildActivity(GrownupsReactActivity.class).setup();
        // Clears the log so that only messages from the teardown below are matched.
        ShadowLog.clear();

        controller.pause().stop().destroy();

        // The shutdown message is expected as soon as destroy returns.
        assertTrue(logged("AmazonMinervaAndroidClient", "Shutting down the Minerva Client and write metrics from memory to disk."));
        // The submission message may arrive later, so the loop idles the main looper and sleeps 50
        // ms up to 100 times, about five seconds, before the final check.
        for (int i = 0; i < 100 && !logged("BusinessEventRecorder", "Submitted all records"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(logged("BusinessEventRecorder", "Submitted all records"));
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }
}
