/*
 * Checks what a started application provides: Firebase configured from the app's resources,
 * WorkManager wired to the app's worker factory, a unique submission job scheduled when an
 * activity pauses, crash reports carrying pfm details, and the React host's package list. The
 * second test checks that the React host is built once and how its delegate is configured.
 */
package com.amazon.tahoe.grownups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.TestListenableWorkerBuilder;

import app.react.BridgePackage;

import com.amazon.device.crashmanager.CrashDetectionHelper;
import com.amazon.tahoe.grownups.kinesis.SaveRecordWorker;
import com.facebook.react.ReactHost;
import com.facebook.react.defaults.DefaultReactHostDelegate;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GrownupsApplicationTest {
    @Test
    public void startsWithItsInitializersAndAHostOfThirteenLibraryPackagesThenItsOwn() throws Exception {
        GrownupsApplication app = AppHarness.application();
        // Initializers must run before FirebaseApp.getInstance and WorkManagerImpl.getInstance
        // below, which need the instances the initializers create.
        AppHarness.runInitializers();

        assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().getOptions().getApplicationId());

        // The worker is built through the configured factory rather than the default one, which
        // checks that the app's factory can create SaveRecordWorker.
        ListenableWorker worker = TestListenableWorkerBuilder.from(app, SaveRecordWorker.class)
                .setWorkerFactory(WorkManagerImpl.getInstance(app).getConfiguration().getWorkerFactory()).build();
        assertTrue(worker instanceof SaveRecordWorker);

        // Pausing any activity is expected to enqueue the unique work submitRecords, and its first
        // WorkInfo must require a connected network.
        Robolectric.buildActivity(Activity.class).setup().pause();
        WorkInfo submit = WorkManager.getInstance(app).getWorkInfosForUniqueWork("submitRecords").get().get(0);
        assertEquals(NetworkType.CONNECTED, submit.getConstraints().getRequiredNetworkType());

        CrashDetectionHelper crashDetection = CrashDetectionHelper.getInstance();
        // The lambda supplies extra details for the report and returns an empty map, so the pfm
        // key must come from the helper itself.
        crashDetection.caughtException(new IllegalStateException(),
                CrashDetectionHelper.CrashTypeCaughtException.CRASH_TYPE_NATIVE_EXCEPTION, error -> Map.of());
        assertTrue(crashDetection.reports.get(0).details.containsKey("pfm"));

        List<BridgePackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
        assertEquals(14, packages.size());
        // Thirteen library packages come first; the app's own package is the fourteenth, at index
        // 13, and is the very one the host keeps.
        assertSame(app.getReactNativeHost().grownupsPackage, packages.get(13));
        assertTrue(packages.subList(0, 13).stream().noneMatch(GrownupsPackage.class::isInstance));
    }

    @Test
    public void reactHostIsBuiltOnceFromTheBundleThePackagesAndHermes() {
        GrownupsApplication app = AppHarness.application();
        l2.c_2.b = null;

        ReactHost host = app.getReactHost();

        // A second call returns the same host, so it is built once and kept.
        assertSame(host, app.getReactHost());
        DefaultReactHostDelegate delegate = ((ReactHostImpl) host).getReactHostDelegate();
        assertEquals("assets://index.android.bundle", delegate.getJsBundleLoader().loadScript());
        assertEquals(14, delegate.getReactPackages().size());
        assertTrue(delegate.getJsRuntimeFactory() instanceof HermesInstance);
        IllegalStateException failure = new IllegalStateException("instance failed");
        try {
            // fail() throws an AssertionError, which the IllegalStateException catch does not
            // swallow, so the test fails unless the exception is rethrown. assertSame then checks
            // it is the very same object.
            delegate.handleInstanceException(failure);
            fail();
        } catch (IllegalStateException e) {
            assertSame(failure, e);
        }
    }
}
