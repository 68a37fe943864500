/*
 * Exercises the mobile weblab client from end to end against a LocalAssignmentService that is
 * started fresh for each test. client() builds a client through MobileWeblabClientFactory the way
 * an app would, and the tests count and inspect the requests that the service recorded on its
 * assignments and triggers paths. drain waits for work that a client handed to its executor, and
 * updateFailure unwraps the failure of updateAsync. restart() empties the factory's registries, so
 * a second client with the same identifier and directory reads what the first one stored, as after
 * an app restart. The tests cover creation checks, fallbacks, triggers, storage in each repository
 * type, cache policies, back-off and metrics.
 */
package com.amazon.weblab.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.amazon.minerva.client.thirdparty.MinervaServiceAndroidAdapter;
import com.amazon.minerva.client.thirdparty.storage.MetricRecord;
import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.localservice.LocalAssignmentService;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.repository.RepositoryFactory;
import com.amazon.weblab.mobile.repository.RepositoryType;
import com.amazon.weblab.mobile.service.InternalServerErrorException;
import com.amazon.weblab.mobile.service.MobileWeblabDomain;
import com.amazon.weblab.mobile.service.ThrottledServiceCallException;
import com.amazon.weblab.mobile.service.UriTooLongException;
import com.amazon.weblab.mobile.settings.Interval;
import com.amazon.weblab.mobile.settings.MobileWeblabCachePolicyType;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabOS;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;
import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MobileWeblabClientTest {
    private static final String WEBLAB = "TEST_FEATURE_1";
    private static final String ASSIGNMENTS = "/mwl/assignments/v2";
    private static final String TRIGGERS = "/mwl/triggers/v2";
    /**
     * Counts the clients made by client(policy), so each gets a new identifier such as client1 or
     * client2. It is static so that it survives JUnit's new instance per test, because the factory
     * refuses an identifier it already holds until restart() clears it.
     */
    private static int created;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private LocalAssignmentService service;

    @Before
    public void startService() throws IOException {
        service = LocalAssignmentService.start();
    }

    @After
    public void stopService() {
        service.close();
    }

    /**
     * A client as an app creates one (WEBLAB registered with fallback "C"), pointed at the local
     * service. Its refresh interval of 0 makes ON_FIRST assignments expire at once.
     */
    private WeblabClientWithNameValidation client(String identifier, MobileWeblabCachePolicyType policy,
            RepositoryType type, String sessionId, File dir) {
        MobileWeblabClientAttributes attributes = new MobileWeblabClientAttributes(identifier,
                "com.example.weblabs", "1.2.3.4", MobileWeblabOS.ANDROID, "14.0", MobileWeblabDomain.PROD);
        attributes.setTreatment(WEBLAB, "C");
        MobileWeblabRuntimeConfiguration configuration = new MobileWeblabRuntimeConfiguration(
                new Interval(0, TimeUnit.MILLISECONDS), 1, 4, policy, MobileWeblabServiceEndpoint.PROD, false,
                false, type, dir.getPath());
        // Set on this configuration rather than through the system property, so these tests need
        // no global state.
        configuration.serviceBaseUrl = service.baseUrl();
        // The factory returns the client wrapped in name validation, which is why the cast holds;
        // base() reaches the inner WeblabClientBase through delegate. The session, marketplace and
        // account given here are the values the tests later find in request queries.
        return (WeblabClientWithNameValidation) MobileWeblabClientFactory.create(attributes, configuration,
                sessionId, "ATVPDKIKX0DER", "amzn1.account.A", RuntimeEnvironment.getApplication());
    }

    private WeblabClientWithNameValidation client(MobileWeblabCachePolicyType policy) throws IOException {
        // Pre-increment: the first call makes client1, and afterwards created holds the number
        // just used, which the duplicate-identifier test reads back.
        return client("client" + ++created, policy, RepositoryType.FILE, "session-1", folder.newFolder());
    }

    private static WeblabClientBase base(WeblabClientWithNameValidation client) {
        return (WeblabClientBase) client.delegate;
    }

    private static String treatment(IMobileWeblabClient client) {
        return client.getWeblab(WEBLAB).getTreatmentAndTriggerResult().getTreatment();
    }

    /** Waits until the client's executor has run the updates and triggers given to it before. */
    private static void drain(WeblabClientWithNameValidation client) throws Exception {
        // The 5 s limit turns a stuck executor into a TimeoutException instead of a hung test.
        base(client).executor.submit(() -> null).get(5, TimeUnit.SECONDS);
    }

    private static Throwable updateFailure(IMobileWeblabClient client) throws Exception {
        try {
            // A failed update surfaces as an ExecutionException whose cause is the update's own
            // exception. A normal return means the update succeeded, and the test then fails.
            client.updateAsync().get(5, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause();
        }
        fail("the update succeeded");
        // Never reached, because fail throws; the compiler still requires a return.
        return null;
    }

    private int sent(String path) {
        return service.requestsTo(path).size();
    }

    private LocalAssignmentService.Request last(String path) {
        List<LocalAssignmentService.Request> requests = service.requestsTo(path);
        // The most recent request to that path; throws if none was sent.
        return requests.get(requests.size() - 1);
    }

    /** Forgets this process's clients and repositories, as a restart of the app does. */
    private static void restart() {
        MobileWeblabClientFactory.clientsByIdentifier.clear();
        RepositoryFactory.registeredNames.clear();
    }

    @Test
    public void createdClientHasThePlatformWeblabsAndReadsTheStoredAssignments() throws Exception {
        service.assign(WEBLAB, "T1", "7", false);
        File dir = folder.newFolder();
        WeblabClientWithNameValidation first = client("stored", MobileWeblabCachePolicyType.AUTO,
                RepositoryType.FILE, "session-1", dir);
        // The first client's update fetches T1 and writes it into dir under the identifier stored.
        assertEquals(Boolean.TRUE, first.updateAsync().get(5, TimeUnit.SECONDS));
        // The service now answers T2, so a second client that reads T1 must have taken it from
        // disk.
        service.assign(WEBLAB, "T2", "8", false);

        restart();
        WeblabClientWithNameValidation second = client("stored", MobileWeblabCachePolicyType.AUTO,
                RepositoryType.FILE, "session-1", dir);
        assertEquals("T1", treatment(second));
        drain(second);
        // The total stays 1, so reading the stored T1 and draining started no request; that single
        // request, the first client's, already named the platform weblab MBM_MINERVA beside
        // WEBLAB.
        assertEquals(1, sent(ASSIGNMENTS));
        assertTrue(last(ASSIGNMENTS).body.contains(PlatformWeblabs.MBM_MINERVA.getWeblabName()));
    }

    @Test
    public void createRefusesInvalidAttributesADuplicateIdentifierAndAnEmptySession() throws Exception {
        // A version containing letters, such as 1.4-beta, is refused when the attributes are
        // built, before any client exists.
        assertThrows(IllegalArgumentException.class, () -> new MobileWeblabClientAttributes("id", "app",
                "1.4-beta", MobileWeblabOS.ANDROID, "14.0", MobileWeblabDomain.PROD));
        WeblabClientWithNameValidation first = client(MobileWeblabCachePolicyType.AUTO);
        String identifier = "client" + created;
        // Same identifier as the first client, which is still registered.
        assertThrows(IllegalArgumentException.class, () -> client(identifier,
                MobileWeblabCachePolicyType.AUTO, RepositoryType.FILE, "session-1", folder.newFolder()));
        // An empty session id is refused as well.
        assertThrows(IllegalArgumentException.class, () -> client("empty-session",
                MobileWeblabCachePolicyType.AUTO, RepositoryType.FILE, "", folder.newFolder()));
        // The first client is unaffected by the refused creations and, never updated, answers the
        // fallback C.
        assertEquals("C", treatment(first));
    }

    @Test
    public void treatmentIsTheStoredOneElseTheRegisteredFallback() throws Exception {
        service.assign(WEBLAB, "T1", "7", false);
        WeblabClientWithNameValidation client = client(MobileWeblabCachePolicyType.AUTO);
        // Before any update the repository holds nothing, so the fallback C registered in client()
        // answers.
        assertEquals("C", treatment(client));
        client.updateAsync().get(5, TimeUnit.SECONDS);
        assertEquals("T1", treatment(client));
        // A weblab not registered in the attributes throws IllegalStateException, while an empty
        // name is an argument error.
        assertThrows(IllegalStateException.class, () -> client.getWeblab("OTHER_FEATURE_2"));
        assertThrows(IllegalArgumentException.class, () -> client.getWeblab(""));
    }

    @Test
    public void triggerIsSentOnlyForTriggerableUnlockedAssignmentsAndAMismatchReplacesTheAssignment()
            throws Exception {
        // The last argument makes the assignment triggerable.
        service.assign(WEBLAB, "T1", "7", true);
        WeblabClientWithNameValidation client = client(MobileWeblabCachePolicyType.AUTO);
        treatment(client); // the fallback may not trigger
        client.updateAsync().get(5, TimeUnit.SECONDS);
        TreatmentAssignment assignment = base(client).repository.getAssignment(WEBLAB);
        // The repository returns the object it keeps, so locking it here changes what later reads
        // see.
        assignment.setLocked(true);
        treatment(client);
        drain(client);
        // Locked, so no trigger was sent even though the assignment may trigger.
        assertEquals(0, sent(TRIGGERS));

        assignment.setLocked(false);
        treatment(client);
        drain(client);
        // After unlocking, the trigger names the weblab, treatment and allocation version 7, as
        // the update stored them.
        assertEquals("{\"Triggers\":[{\"Weblab\":\"TEST_FEATURE_1\",\"Treatment\":\"T1\",\"AllocationVersion\":\"7\"}]}",
                last(TRIGGERS).body);
        // Sent for account B directly through the rate limiter; it succeeds because the service's
        // allocation still matches T1 version 7.
        assertEquals(MobileWeblabTriggerResult.SUCCESSFUL, base(client).rateLimiter.trigger(
                new CustomerInfo("amzn1.account.B"), base(client).sessionInfo, assignment));

        service.assign(WEBLAB, "T2", "8", true);
        // Once the service moves to T2 version 8, the old assignment is rejected as an allocation
        // mismatch. The client then answers T2, which shows that the mismatch replaced the stored
        // assignment.
        assertEquals(MobileWeblabTriggerResult.REJECTED_FOR_ALLOCATION_MISMATCH, base(client).rateLimiter.trigger(
                new CustomerInfo("amzn1.account.C"), base(client).sessionInfo, assignment));
        assertEquals("T2", treatment(client));
    }

    @Test
    public void updateAsksForEveryRegisteredWeblabAndKeepsTheAnswerOnDisk() throws Exception {
        service.assign(WEBLAB, "T1", "7", true);
        File dir = folder.newFolder();
        WeblabClientWithNameValidation client = client("ondisk", MobileWeblabCachePolicyType.AUTO,
                RepositoryType.FILE, "session-1", dir);
        // updateAsync completes with TRUE when the update succeeds.
        assertEquals(Boolean.TRUE, client.updateAsync().get(5, TimeUnit.SECONDS));

        assertEquals(1, sent(ASSIGNMENTS));
        LocalAssignmentService.Request request = last(ASSIGNMENTS);
        JSONArray weblabs = new JSONObject(request.body).getJSONArray("Weblabs");
        // Two weblabs: the one registered in client() and the platform weblab that the factory
        // adds.
        assertEquals(2, weblabs.length());
        assertTrue(request.body.contains(WEBLAB) && request.body.contains(PlatformWeblabs.MBM_MINERVA.getWeblabName()));
        // The session id travels in the query, and the app name from the attributes travels in the
        // x-client-id header.
        assertEquals("session-1", request.query.get("session-id"));
        assertEquals("com.example.weblabs", request.header("x-client-id"));
        String stored = new String(Files.readAllBytes(new File(dir, "ondisk").toPath()), StandardCharsets.UTF_8);
        // The file store writes a file named after the client identifier under dir; the check
        // relies on treatment, version and weblab being stored next to each other in that order.
        assertTrue(stored, stored.contains("\"treatment\":\"T1\",\"version\":\"7\",\"weblab\":\"TEST_FEATURE_1\""));
    }

    @Test
    public void updateFailsWhenTheServiceGivesNoAssignmentsOrAnError() throws Exception {
        Throwable none = updateFailure(client(MobileWeblabCachePolicyType.AUTO));
        // With nothing assigned, the service answers without assignments, and the update fails
        // with this message.
        assertEquals("Service doesn't return assignments.", none.getMessage());

        service.assign(WEBLAB, "T1", "7", true);
        service.failureStatus = 414;
        // A new client for each status, because after a 500 or a 429 a client refuses its own next
        // update before sending it (see updatesBackOffAfterAServerErrorAndAfterThrottling). 414
        // maps to UriTooLongException, 429 to throttling, and 503 to an internal server error
        // whose message holds the status.
        assertTrue(updateFailure(client(MobileWeblabCachePolicyType.AUTO)) instanceof UriTooLongException);
        service.failureStatus = 429;
        assertTrue(updateFailure(client(MobileWeblabCachePolicyType.AUTO)) instanceof ThrottledServiceCallException);
        service.failureStatus = 503;
        Throwable serverError = updateFailure(client(MobileWeblabCachePolicyType.AUTO));
        assertTrue(serverError instanceof InternalServerErrorException);
        assertTrue(serverError.getMessage().contains("failure 503"));

        service.failureStatus = 404;
        int before = sent(ASSIGNMENTS);
        Throwable other = updateFailure(client(MobileWeblabCachePolicyType.AUTO));
        assertTrue(other instanceof MobileWeblabException && other.getCause() instanceof IOException);
        // 404 has no dedicated type and arrives as a MobileWeblabException wrapping an
        // IOException. It is also retried once, so it costs two requests.
        assertEquals("one try and one retry", before + 2, sent(ASSIGNMENTS));
    }

    @Test
    public void directedIdAndMarketplaceGoIntoTheNextRequestsAndAMarketplaceChangeResetsAssignments()
            throws Exception {
        service.assign(WEBLAB, "T1", "7", false);
        WeblabClientWithNameValidation client = client(MobileWeblabCachePolicyType.AUTO);
        client.setDirectedId("amzn1.account.B");
        client.updateAsync().get(5, TimeUnit.SECONDS);
        // A new directed id goes into the next request's query.
        assertEquals("amzn1.account.B", last(ASSIGNMENTS).query.get("directed-id"));
        client.setDirectedId("");
        // An empty directed id is kept as null, and the parameter then drops out of the query.
        assertNull(client.getDirectedId());
        client.updateAsync().get(5, TimeUnit.SECONDS);
        assertFalse(last(ASSIGNMENTS).query.containsKey("directed-id"));
        // Changing the directed id left the stored assignment in place.
        assertEquals("T1", treatment(client));

        client.setMarketplaceId("A1F83G8C2ARO7P");
        assertEquals("A1F83G8C2ARO7P", client.getMarketplaceId());
        // Changing the marketplace dropped the stored assignments, so the fallback C answers until
        // the next update brings T1 back.
        assertEquals("C", treatment(client));
        client.updateAsync().get(5, TimeUnit.SECONDS);
        assertEquals("A1F83G8C2ARO7P", last(ASSIGNMENTS).query.get("marketplace-id"));
        assertEquals("T1", treatment(client));
    }

    @Test
    public void cachePolicyDecidesWhetherReadingAnAssignmentStartsAnUpdate() throws Exception {
        service.assign(WEBLAB, "T1", "7", false);
        // With the service's max age at 0 and the client's interval at 0, the short sleep puts the
        // assignment past its expiry before it is read.
        service.maxAgeSeconds = 0;
        for (MobileWeblabCachePolicyType policy : MobileWeblabCachePolicyType.values()) {
            WeblabClientWithNameValidation client = client(policy);
            client.updateAsync().get(5, TimeUnit.SECONDS);
            Thread.sleep(5);
            int before = sent(ASSIGNMENTS);
            assertEquals("T1", treatment(client));
            drain(client);
            // Each policy gets a new client. Reading a stale assignment starts exactly one update
            // under every policy except DISABLED, which starts none.
            assertEquals(policy.toString(), policy == MobileWeblabCachePolicyType.DISABLED ? 0 : 1,
                    sent(ASSIGNMENTS) - before);
        }
    }

    @Test
    public void eachRepositoryTypeReadsBackWhatItWrote() throws Exception {
        service.assign(WEBLAB, "T1", "7", true);
        for (RepositoryType type : RepositoryType.values()) {
            File dir = folder.newFolder();
            // The type in the identifier keeps each iteration's client apart.
            WeblabClientWithNameValidation writer = client("kept" + type, MobileWeblabCachePolicyType.AUTO, type,
                    "session-1", dir);
            writer.updateAsync().get(5, TimeUnit.SECONDS);
            TreatmentAssignment written = base(writer).repository.getAssignment(WEBLAB);

            // Clears the registries, so the same identifier can be reused over the same dir.
            restart();
            int before = sent(ASSIGNMENTS);
            WeblabClientWithNameValidation reader = client("kept" + type, MobileWeblabCachePolicyType.AUTO, type,
                    "session-1", dir);
            TreatmentAssignment read = base(reader).repository.getAssignment(WEBLAB);
            assertEquals(type + " treatment", "T1", read.getTreatment());
            assertEquals(type + " version", "7", read.getVersion());
            assertTrue(type + " may trigger", read.canTrigger());
            // Integer division by 1000 compares whole seconds, so a store that keeps less
            // precision still matches; for example, 12_345 ms and 12_000 ms both give 12.
            assertEquals(type + " modified", written.getDateModified() / 1000, read.getDateModified() / 1000);
            assertEquals(type + " expiry", written.getSuggestedExpiration() / 1000,
                    read.getSuggestedExpiration() / 1000);
            // Restamped at each save, so within a minute.
            assertEquals(type + " kept in cache", written.getKeepInCacheDateInMillis(),
                    read.getKeepInCacheDateInMillis(), 60_000);
            drain(reader);
            // No new assignment request, so the read-back assignment still counts as fresh under
            // AUTO.
            assertEquals(type + " still fresh", before, sent(ASSIGNMENTS));
        }
    }

    @Test
    public void aFlatBuffersClientReadsAFileStoreThroughItsFallback() throws Exception {
        service.assign(WEBLAB, "T1", "7", true);
        File dir = folder.newFolder();
        // Written by a FILE client; read below by a FLATBUFFERS client with the same identifier
        // and dir.
        client("moved", MobileWeblabCachePolicyType.AUTO, RepositoryType.FILE, "session-1", dir)
                .updateAsync().get(5, TimeUnit.SECONDS);

        restart();
        WeblabClientWithNameValidation reader = client("moved", MobileWeblabCachePolicyType.AUTO,
                RepositoryType.FLATBUFFERS, "session-1", dir);
        // T1 is found, so the FLATBUFFERS store fell back to the data that the file store wrote.
        assertEquals("T1", treatment(reader));
    }

    @Test
    public void aLazyStoreTakesNoValueFromAnotherWeblabsEntry() throws Exception {
        File dir = folder.newFolder();
        // The %s slots take optional flags, the treatment and the weblab. Both entries share the
        // same dates, so only the flags differ.
        String entry = "{\"date_modified\":1,\"suggested_expiration\":4102444800000,%s\"treatment\":\"%s\","
                + "\"version\":\"7\",\"weblab\":\"%s\",\"keep_in_cache_date_in_millis\":4102444800000}";
        String stored = "{\"app_version\":\"1.2.3.4\",\"session_info\":{\"session_id\":\"session-1\","
                + "\"marketplace_id\":\"ATVPDKIKX0DER\"},\"treatment_assignments\":["
                + String.format(entry, "", "T1", WEBLAB) + ","
                + String.format(entry, "\"can_trigger\":true,\"is_locked\":true,", "T2", "OTHER_FEATURE") + "]}";
        Files.write(new File(dir, "lazy").toPath(), stored.getBytes(StandardCharsets.UTF_8));

        WeblabClientWithNameValidation client = client("lazy", MobileWeblabCachePolicyType.AUTO,
                RepositoryType.LAZY, "session-1", dir);
        TreatmentAssignment read = base(client).repository.getAssignment(WEBLAB);
        assertEquals("T1", read.getTreatment());
        // Absent flags read as false, so the lazy store did not take them from the next entry.
        assertFalse(read.canTrigger());
        assertFalse(read.isLocked());
    }

    @Test
    public void updatesBackOffAfterAServerErrorAndAfterThrottling() throws Exception {
        service.assign(WEBLAB, "T1", "7", false);
        WeblabClientWithNameValidation client = client(MobileWeblabCachePolicyType.AUTO);
        service.failureStatus = 500;
        // The 500 puts the client into exponential back-off.
        updateFailure(client);
        service.failureStatus = 0;
        int before = sent(ASSIGNMENTS);
        assertEquals("ExponentialBackoffRequestRatePolicy rejected the request", updateFailure(client).getMessage());
        // The back-off rejects the update inside the client, so the request count does not move.
        assertEquals(before, sent(ASSIGNMENTS));
        // at most 2 s of back-off plus 59 s of jitter
        ShadowSystemClock.advanceBy(Duration.ofSeconds(62));
        assertEquals(Boolean.TRUE, client.updateAsync().get(5, TimeUnit.SECONDS));

        // A 429 switches the client to the throttling policy, whose wait is far longer: 59 minutes
        // later it still rejects.
        service.failureStatus = 429;
        updateFailure(client);
        service.failureStatus = 0;
        assertEquals("ThrottledRequestRatePolicy rejected the request", updateFailure(client).getMessage());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        assertEquals("ThrottledRequestRatePolicy rejected the request", updateFailure(client).getMessage());
        // at most 60 min plus 59 min
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        assertEquals(Boolean.TRUE, client.updateAsync().get(5, TimeUnit.SECONDS));
    }

    @Test
    public void aTriggerIsSentOnceWithinItsMaxAgeUnlessSendingFailed() throws Exception {
        service.assign(WEBLAB, "T1", "7", true);
        WeblabClientWithNameValidation client = client(MobileWeblabCachePolicyType.AUTO);
        client.updateAsync().get(5, TimeUnit.SECONDS);
        treatment(client);
        treatment(client);
        drain(client);
        // Two reads of a triggerable assignment send one trigger within its max age.
        assertEquals(1, sent(TRIGGERS));

        WeblabClientWithNameValidation failing = client(MobileWeblabCachePolicyType.AUTO);
        failing.updateAsync().get(5, TimeUnit.SECONDS);
        service.failureStatus = 500;
        treatment(failing);
        drain(failing);
        service.failureStatus = 0;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(62));
        treatment(failing);
        drain(failing);
        // The first client's single trigger, plus the failing client's rejected attempt and its
        // resend after 62 s, make 3.
        assertEquals(3, sent(TRIGGERS));
    }

    @Test
    public void metricsAreRecordedOnlyWhileThePlatformWeblabEnablesThem() throws Exception {
        String platform = PlatformWeblabs.MBM_MINERVA.getWeblabName();
        // This shared list collects every metric in the process, so only the records after before
        // count.
        List<MetricRecord> recorded = MinervaServiceAndroidAdapter.h.recorded;
        service.assign(WEBLAB, "T1", "7", false);
        // The platform weblab at C leaves metrics off, so the failure and the marketplace change
        // add nothing.
        service.assign(platform, "C", "1", false);
        WeblabClientWithNameValidation disabled = client(MobileWeblabCachePolicyType.AUTO);
        disabled.updateAsync().get(5, TimeUnit.SECONDS);
        int before = recorded.size();
        service.failureStatus = 500;
        updateFailure(disabled);
        disabled.setMarketplaceId("A1F83G8C2ARO7P");
        assertEquals(before, recorded.size());

        service.failureStatus = 0;
        // With T1 for the platform weblab, the client made next records metrics.
        service.assign(platform, "T1", "2", false);
        WeblabClientWithNameValidation enabled = client(MobileWeblabCachePolicyType.AUTO);
        enabled.updateAsync().get(5, TimeUnit.SECONDS);
        service.failureStatus = 500;
        updateFailure(enabled);
        enabled.setMarketplaceId("A1F83G8C2ARO7P");
        MetricRecord failure = null;
        for (MetricRecord record : recorded.subList(before, recorded.size())) {
            // Keeps the last record with this category.
            failure = "d1jf/2/01330400".equals(record.category) ? record : failure;
        }
        // The failure metric from the 500 carries a count of 1 for
        // WMCGetTreatmentAssignmentsFailure.
        assertTrue(failure.payload, failure.payload.contains("\"Region\":\"NA\"")
                && failure.payload.contains("\"WMCGetTreatmentAssignmentsFailure\":1"));
    }
}
