/*
 * Checks how WeblabManagerModule answers a treatment request from React Native. Each test starts a
 * local assignment service, points the weblab client settings at it through a system property, and
 * empties the factory's client and repository registries, so the module's shared client is built
 * anew. The treatment helper calls getWeblabTreatment with a preset map giving GROWNUPS_FEATURE_1
 * the value P1, waits on the kept promise and returns what it settled with. The tests cover a
 * service answer, a weblab outside the presets, a failing service, and a change of account or
 * marketplace.
 */
package com.amazon.tahoe.grownups.weblab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amazon.tahoe.grownups.AppHarness;
import com.amazon.tahoe.grownups.KeptPromise;
import com.amazon.weblab.mobile.MobileWeblabClientFactory;
import com.amazon.weblab.mobile.localservice.LocalAssignmentService;
import com.amazon.weblab.mobile.repository.RepositoryFactory;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class WeblabManagerModuleTest {
    private static final String WEBLAB = "GROWNUPS_FEATURE_1";
    private static final String ASSIGNMENTS = "/mwl/assignments/v2";
    private LocalAssignmentService service;

    @Before
    public void startService() throws IOException {
        service = LocalAssignmentService.start();
        // Set before any module() call, so the client that the module makes sends its requests to
        // this test's service; stopService clears it again.
        System.setProperty(MobileWeblabRuntimeConfiguration.SERVICE_BASE_URL_PROPERTY, service.baseUrl());
        // Each test is a fresh start of the app, which has not made its shared client yet.
        MobileWeblabClientFactory.clientsByIdentifier.clear();
        // Cleared together with the client map, as restart() in the client tests does, so no
        // repository name from an earlier test stays registered.
        RepositoryFactory.registeredNames.clear();
    }

    @After
    public void stopService() {
        System.clearProperty(MobileWeblabRuntimeConfiguration.SERVICE_BASE_URL_PROPERTY);
        service.close();
    }

    private static WeblabManagerModule module() {
        return AppHarness.module("WeblabManagerModule");
    }

    private static Object treatment(WeblabManagerModule module, String weblab, String directedId,
            String marketplaceId) throws InterruptedException {
        KeptPromise promise = new KeptPromise();
        // Every call passes the same presets, so only WEBLAB has a preset (P1), and any other
        // weblab has none.
        module.getWeblabTreatment(weblab, directedId, marketplaceId, JavaOnlyMap.of(WEBLAB, "P1"), promise);
        return promise.await().value;
    }

    @Test
    public void presetWeblabGetsTheServicesTreatmentFromTheSharedClient() throws Exception {
        service.assign(WEBLAB, "T1", "3", false);
        // T1 comes from the service, not from the preset P1. Answering also wrote the shared
        // client's file store, named Main, under the app's weblab directory.
        assertEquals("T1", treatment(module(), WEBLAB, "amzn1.account.A", "ATVPDKIKX0DER"));
        File cache = new File(RuntimeEnvironment.getApplication().getDir("weblab", Context.MODE_PRIVATE), "Main");
        assertTrue(cache.exists());
    }

    @Test
    public void weblabNotInThePresetsGivesC() throws Exception {
        // A weblab that has no preset gets C without the module asking the service at all, so the
        // request log stays empty.
        assertEquals("C", treatment(module(), "OTHER_FEATURE_1", "amzn1.account.A", "ATVPDKIKX0DER"));
        assertEquals(0, service.requests.size());
    }

    @Test
    public void clientFailureGivesThePresetValue() throws Exception {
        // A service error makes the module answer with the preset, P1, instead of rejecting the
        // promise.
        service.failureStatus = 500;
        assertEquals("P1", treatment(module(), WEBLAB, "amzn1.account.A", "ATVPDKIKX0DER"));
    }

    @Test
    public void newDirectedIdOrMarketplaceUpdatesBeforeAnswering() throws Exception {
        WeblabManagerModule module = module();
        service.assign(WEBLAB, "T1", "3", false);
        // One module is reused, so its shared client is kept. The service's answer changes before
        // each call, so seeing T2 and then T3 shows that the module updated for the new account
        // and then for the new marketplace before answering.
        assertEquals("T1", treatment(module, WEBLAB, "amzn1.account.A", "ATVPDKIKX0DER"));
        service.assign(WEBLAB, "T2", "4", false);
        assertEquals("T2", treatment(module, WEBLAB, "amzn1.account.B", "ATVPDKIKX0DER"));
        // Index 0 is account A's request; index 1 is the one made after the switch to account B.
        assertEquals("amzn1.account.B", service.requestsTo(ASSIGNMENTS).get(1).query.get("directed-id"));
        service.assign(WEBLAB, "T3", "5", false);
        assertEquals("T3", treatment(module, WEBLAB, "amzn1.account.B", "A1F83G8C2ARO7P"));
        assertEquals("A1F83G8C2ARO7P", service.requestsTo(ASSIGNMENTS).get(2).query.get("marketplace-id"));
    }
}
