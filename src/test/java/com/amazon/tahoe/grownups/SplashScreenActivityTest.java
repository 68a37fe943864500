/*
 * Starts the splash activity and advances the main looper in two steps. The checks are that the
 * splash creates the React context at once, launches the React activity only after one second, and
 * never makes a second context.
 */
package com.amazon.tahoe.grownups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.react.InstanceManager;

import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @Test
    public void createsTheReactContextOnceThenHandsOverToTheReactActivityAfterOneSecond() {
        InstanceManager instanceManager = AppHarness.application().getReactNativeHost().getReactInstanceManager();

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs what the splash posted without advancing the clock, so the context exists but the
        // one-second handover has not fired.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(instanceManager.hasStartedCreatingInitialContext());
        ReactContext reactContext = instanceManager.getCurrentReactContext();
        assertNotNull(reactContext);
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(GrownupsReactActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The context is the same instance after the handover, so it was not recreated.
        assertSame(reactContext, instanceManager.getCurrentReactContext());
    }
}
