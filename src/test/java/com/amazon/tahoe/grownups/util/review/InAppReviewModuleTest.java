/*
 * Tests the JavaScript review request, which goes through the Play Core in-app review flow. It
 * rejects when the store package is not installed or no activity is current; otherwise it launches
 * the review dialog activity from the current activity and resolves true once that dialog returns
 * its result. request idles the main looper so the library's main-thread callbacks run before the
 * promise is read, and installStore registers com.android.vending in the shadow package manager.
 */
package com.amazon.tahoe.grownups.util.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.amazon.tahoe.grownups.AppHarness;
import com.amazon.tahoe.grownups.KeptPromise;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewModuleTest {
    private static InAppReviewModule module() {
        return AppHarness.module("InAppReviewModule");
    }

    private static void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    private static KeptPromise request(InAppReviewModule module) {
        KeptPromise promise = new KeptPromise();
        module.requestReview(promise);
        shadowOf(Looper.getMainLooper()).idle();
        return promise;
    }

    @Test
    public void requestRejectsWithoutTheStoreOrWithoutAnActivity() {
        // Without the store, the review flow request itself fails; with the store but no current
        // activity, the activity step fails.
        assertEquals("requestReviewFlow() unsuccessful", request(module()).message);

        installStore();
        assertEquals("getCurrentActivity() unsuccessful", request(module()).message);
    }

    @Test
    public void requestLaunchesTheReviewFlowOnTheCurrentActivityAndResolvesTrue() {
        installStore();
        InAppReviewModule module = module();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHarness.reactContext().onHostResume(activity);

        KeptPromise promise = request(module);
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), launched.getComponent().getClassName());
        // The promise stays open while the dialog is up.
        assertEquals(false, promise.settled);

        // The dialog is built from the launched intent and starts an intent sender; answering that
        // request with RESULT_OK ends the flow.
        PlayCoreDialogWrapperActivity dialog =
                Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, launched).setup().get();
        ShadowActivity.IntentSenderRequest shown = shadowOf(dialog).getLastIntentSenderRequest();
        assertNotNull(shown);
        shadowOf(dialog).callOnActivityResult(shown.requestCode, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the dialog's result, and a main-looper idle, does the promise resolve true.
        assertEquals(true, promise.value);
    }
}
