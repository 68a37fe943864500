/*
 * Drives the native module for remote configuration through its promise API. It checks
 * initialization, the rejection of a malformed default, and the order of sync outcomes. get and
 * sync wrap a call in a KeptPromise and wait up to thirty seconds. sync casts the resolved value
 * to the map the module sends to JavaScript, which holds type and arcusConfig entries.
 */
package com.amazon.tahoe.grownups.arcus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.tahoe.grownups.AppHarness;
import com.amazon.tahoe.grownups.KeptPromise;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.facebook.react.bridge.JavaOnlyMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArcusModuleTest {
    /**
     * The configuration identifier the sync test publishes under; the module is expected to fetch
     * from it.
     */
    private static final String ARN = "arn:aws:remote-config:us-west-2:<ACCOUNT_ID>:appConfig:<APP_CONFIG_ID>";

    private static ArcusModule module() {
        return AppHarness.module("ArcusModule");
    }

    private static KeptPromise get(ArcusModule module) throws InterruptedException {
        KeptPromise promise = new KeptPromise();
        module.getArcusConfig(promise);
        return promise.await();
    }

    private static JavaOnlyMap sync(ArcusModule module) throws InterruptedException {
        KeptPromise promise = new KeptPromise();
        module.syncArcusConfig(promise);
        return (JavaOnlyMap) promise.await().value;
    }

    @Test
    public void initializeThenGetResolvesTheDefaultConfiguration() throws Exception {
        ArcusModule module = module();
        // Before initialize, get rejects with ArcusNotInitializedException.
        assertTrue(get(module).error instanceof ArcusNotInitializedException);

        KeptPromise initialized = new KeptPromise();
        module.initialize("{\"feature\":true}", initialized);
        assertEquals(true, initialized.await().value);
        assertEquals("{\"feature\":true}", get(module).value);
    }

    @Test
    public void malformedDefaultRejectsAndLeavesArcusUninitialized() throws Exception {
        ArcusModule module = module();
        KeptPromise initialized = new KeptPromise();
        module.initialize("{feature", initialized);
        // A default that is not valid JSON rejects with the parse error and leaves the module
        // uninitialized.
        assertTrue(initialized.await().error instanceof JSONException);
        assertTrue(get(module).error instanceof ArcusNotInitializedException);
    }

    @Test
    public void syncReportsModifiedThenThrottleThenUnmodified() throws Exception {
        // Published before the module is obtained, so the first sync finds a configuration that
        // differs from the default.
        RemoteConfigurationManager.publish(ARN, new JSONObject("{\"feature\":false}"));
        ArcusModule module = module();
        KeptPromise initialized = new KeptPromise();
        module.initialize("{\"feature\":true}", initialized);
        initialized.await();

        JavaOnlyMap modified = sync(module);
        assertEquals("ConfigurationModified", modified.getString("type"));
        assertEquals("{\"feature\":false}", modified.getString("arcusConfig"));
        assertEquals("{\"feature\":false}", get(module).value);

        // An immediate second sync is throttled and reports a positive wait.
        JavaOnlyMap throttled = sync(module);
        assertEquals("Throttle", throttled.getString("type"));
        assertTrue(throttled.getInt("waitTimeMs") > 0);

        // Advancing the main looper by exactly the reported wait moves Robolectric's clock past
        // the throttle, so the third sync goes through and finds nothing new.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(throttled.getInt("waitTimeMs")));
        JavaOnlyMap unmodified = sync(module);
        assertEquals("ConfigurationUnmodified", unmodified.getString("type"));
        assertEquals("{\"feature\":false}", unmodified.getString("arcusConfig"));
    }
}
