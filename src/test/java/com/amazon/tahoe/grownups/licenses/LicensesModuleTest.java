/*
 * Tests LicensesModule.getLicenses, which reads a licence list from raw resources and resolves it
 * grouped by licence. licenses calls the module through a KeptPromise and turns the resolved array
 * into plain lists and maps. serving wraps the application in a context whose raw resources return
 * a given JSON string. That lets a module built over the wrapper be tested against hand-made lists
 * and broken input, while the shipped list is checked through the registered module.
 */
package com.amazon.tahoe.grownups.licenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.amazon.tahoe.grownups.AppHarness;
import com.amazon.tahoe.grownups.KeptPromise;
import com.facebook.react.bridge.ReadableArray;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LicensesModuleTest {
    /**
     * As JavaScript gets it: GrownupsPackage.getModule("LicensesModule", reactContext). Over another
     * context, the same module reading that context's resources.
     */
    private static LicensesModule module(Context context) {
        if (context == AppHarness.application()) {
            return AppHarness.module("LicensesModule");
        }
        // SupervisorJob(null) gives the scope no parent, so a failing child does not cancel the
        // rest of the scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
        return new LicensesModule(AppHarness.reactContext(), scope, context);
    }

    private static List<Object> licenses(Context context) throws InterruptedException {
        KeptPromise promise = new KeptPromise();
        module(context).getLicenses(promise);
        promise.await();
        assertTrue(promise.settled);
        // A null value is passed on as null instead of being cast, so a rejection shows up as a
        // null list.
        return promise.value == null ? null : ((ReadableArray) promise.value).toArrayList();
    }

    @Test
    public void theShippedListIsGroupedByLicence() throws Exception {
        List<Object> groups = licenses(AppHarness.application());

        Map<?, ?> first = (Map<?, ?>) groups.get(0);
        assertEquals("Apache-2.0", first.get("content"));
        // The first group must be Apache-2.0 with the Kotlin standard library first, which fixes
        // the order of the shipped file.
        assertEquals("org.jetbrains.kotlin:kotlin-stdlib", ((List<?>) first.get("dependencies")).get(0));
        boolean tasksListed = false;
        for (Object group : groups) {
            Map<?, ?> map = (Map<?, ?>) group;
            // Every group is scanned, because the position of the SDK licence group is not
            // asserted.
            tasksListed |= map.get("content").equals("Android Software Development Kit License")
                    && ((List<?>) map.get("dependencies")).contains("com.google.android.gms:play-services-tasks");
        }
        assertTrue(tasksListed);
    }

    @Test
    public void namesGoUnderTheirLicenceInFirstSeenOrderAndBadJsonRejects() throws Exception {
        // Worked example: a and d share MIT, so the MIT group comes first with [a, d]. b has no
        // moduleLicense and is left out. c alone forms Apache-2.0, and its moduleUrl does not
        // appear in the result.
        String list = "{\"dependencies\":["
                + "{\"moduleName\":\"a\",\"moduleVersion\":\"1\",\"moduleLicense\":\"MIT\"},"
                + "{\"moduleName\":\"b\",\"moduleVersion\":\"1\"},"
                + "{\"moduleName\":\"c\",\"moduleVersion\":\"1\",\"moduleLicense\":\"Apache-2.0\",\"moduleUrl\":\"u\"},"
                + "{\"moduleName\":\"d\",\"moduleVersion\":\"2\",\"moduleLicense\":\"MIT\"}]}";
        assertEquals(List.of(Map.of("content", "MIT", "dependencies", List.of("a", "d")),
                Map.of("content", "Apache-2.0", "dependencies", List.of("c"))), licenses(serving(list)));

        // Each string must reject: an entry with only moduleName, an extra top-level key, and
        // truncated JSON.
        for (String bad : new String[] {"{\"dependencies\":[{\"moduleName\":\"a\"}]}",
                "{\"dependencies\":[],\"extra\":1}", "{\"dependencies\":["}) {
            KeptPromise promise = new KeptPromise();
            module(serving(bad)).getLicenses(promise);
            // The bad string is the assertion message, so a failure names the input that did not
            // reject.
            assertNotNull(bad, promise.await().error);
        }
    }

    /** The application, whose raw resources hold the given licences list. */
    private static Context serving(String json) {
        Context app = RuntimeEnvironment.getApplication();
        Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Every raw resource id returns a fresh stream over the same JSON, so the test
                // need not know which id the module opens.
                return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
            }
        };
        // Only getResources is overridden; every other call reaches the real application.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
