/*
 * Tests AjaxClientModule.fetch against a local HTTP server that records each request. The server
 * answers 201 with "seen" and the method, and it holds requests to /slow for 1.5 seconds so a
 * short timeout can expire. seen collects each request's method, headers and body for the
 * assertions. fetch sends the account's cookies for its domain, so signIn must run before any
 * request meant to reach the server.
 */
package com.amazon.tahoe.grownups.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.tahoe.grownups.AppHarness;
import com.amazon.tahoe.grownups.KeptPromise;
import com.amazon.tahoe.grownups.auth.SignInKt;
import com.amazon.tahoe.grownups.deviceinfo.DeviceInfoProvider;
import com.facebook.react.bridge.JavaOnlyMap;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AjaxClientModuleTest {
    /** What the server saw of one request. */
    private static final class Seen {
        String method;
        Headers headers;
        String body;
    }

    private final Application app = AppHarness.application();
    /**
     * A copy-on-write list, since the server's handler adds to it on its own thread while the test
     * reads it.
     */
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Seen request = new Seen();
            request.method = exchange.getRequestMethod();
            request.headers = exchange.getRequestHeaders();
            // The body is read in full before the answer is sent.
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(request);
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                try {
                    // 1500 ms outlasts the 200 ms timeout of the timeout test but stays well
                    // inside the 5000 ms used elsewhere.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] answer = ("seen " + request.method).getBytes(StandardCharsets.UTF_8);
            // The answer's length is sent up front, so the response body has a fixed length.
            exchange.sendResponseHeaders(201, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port before the next test.
        server.stop(0);
    }

    private static AjaxClientModule module() {
        return AppHarness.module("AjaxClientModule");
    }

    private static KeptPromise fetch(AjaxClientModule module, String url, String method, String payload, double timeout)
            throws InterruptedException {
        KeptPromise promise = new KeptPromise();
        // Every call names the same cookie domain and assoc handler; only URL, method, payload and
        // timeout vary.
        module.fetch(url, "www.amazon.com", JavaOnlyMap.of("optionAssocHandler", "handle"), method, payload, timeout, promise);
        return promise.await();
    }

    /** Signs in as JavaScript does and returns the account's cookies for the module's domain. */
    private String[] signIn() throws Exception {
        String account = SignInKt.signIn(null);
        // The cookies for the domain that fetch names, in the order the Cookie header must list
        // them.
        return new TokenManagement(app).getCookies(account, "amazon.com", new Bundle(), null).get()
                .getStringArray("com.amazon.identity.auth.device.api.cookiekeys.all");
    }

    @Test
    public void fetchSendsTheRequestWithTheAccountsCookiesAndResolvesStatusAndBody() throws Exception {
        String[] cookies = signIn();
        AjaxClientModule module = module();
        String userAgent = (String) new DeviceInfoProvider().userAgent.getValue();

        JavaOnlyMap get = (JavaOnlyMap) fetch(module, url + "/items?page=2", "GET", "", 5000).value;
        assertEquals(201, get.getInt("statusCode"));
        assertEquals("seen GET", get.getString("body"));
        JavaOnlyMap post = (JavaOnlyMap) fetch(module, url + "/items", "POST", "{\"name\":\"a\"}", 5000).value;
        assertEquals("seen POST", post.getString("body"));

        assertEquals(2, seen.size());
        for (Seen request : seen) {
            // The two cookies are joined with "; " into one header, in the order TokenManagement
            // returns them.
            assertEquals(cookies[0] + "; " + cookies[1], request.headers.getFirst("Cookie"));
            // Each request also carries a fixed Origin and the device user agent.
            assertEquals("app://client.example", request.headers.getFirst("Origin"));
            assertEquals(userAgent, request.headers.getFirst("User-Agent"));
        }
        assertEquals("GET", seen.get(0).method);
        // A GET with an empty payload reaches the server with an empty body.
        assertEquals("", seen.get(0).body);
        assertEquals("POST", seen.get(1).method);
        assertEquals("{\"name\":\"a\"}", seen.get(1).body);
        // A POST payload is sent with a JSON content type in UTF-8.
        assertEquals("application/json; charset=UTF-8", seen.get(1).headers.getFirst("Content-Type"));
    }

    @Test
    public void fetchRejectsWithoutAnAccountOrWhenTheTimeoutPasses() throws Exception {
        AjaxClientModule module = module();
        // Signed out, the cookie lookup fails first, so the request never reaches the server.
        KeptPromise signedOut = fetch(module, url + "/items", "GET", null, 5000);
        assertTrue(signedOut.message, signedOut.message.startsWith("Get auth cookies failed"));
        assertTrue(seen.isEmpty());

        signIn();
        KeptPromise slow = fetch(module, url + "/slow", "GET", null, 200);
        // On timeout the promise rejects and leaves value null.
        assertNull(slow.value);
        assertTrue(slow.message, slow.message.contains("Request timeout has expired"));
    }
}
