// Stands in for the weblab assignment service, which can't be reached here: a small HTTP server on
// 127.0.0.1 that speaks the service's protocol. POST <base>/assignments/v2 answers each requested
// weblab it holds an assignment for (treatment, allocation version, may-trigger) with
// "Cache-Control: max-age"; POST <base>/triggers/v2 records the triggers and answers 204, or 200
// with its own assignment when the trigger names another allocation. Point a client at it with
// MobileWeblabRuntimeConfiguration.serviceBaseUrl = baseUrl().
package com.amazon.weblab.mobile.localservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalAssignmentService implements Closeable {
    /** One assignment the service gives out. */
    public static final class Assignment {
        public final String treatment;
        public final String allocationVersion;
        public final boolean mayTrigger;

        Assignment(String treatment, String allocationVersion, boolean mayTrigger) {
            this.treatment = treatment;
            this.allocationVersion = allocationVersion;
            this.mayTrigger = mayTrigger;
        }
    }

    /** A request as the service received it. */
    public static final class Request {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A request header's first value; header names are case-insensitive. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase(name)) {
                    return header.getValue().get(0);
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final Map<String, Assignment> assignments = new ConcurrentHashMap<>();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** Seconds a reply may be cached, sent as Cache-Control max-age. */
    public volatile int maxAgeSeconds = 3600;
    /** When not 0, every request is answered with this status and no assignments. */
    public volatile int failureStatus;

    private LocalAssignmentService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mwl/", this::handle);
        server.start();
    }

    public static LocalAssignmentService start() throws IOException {
        return new LocalAssignmentService();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mwl";
    }

    public void assign(String weblab, String treatment, String allocationVersion, boolean mayTrigger) {
        assignments.put(weblab, new Assignment(treatment, allocationVersion, mayTrigger));
    }

    /** The requests made to one path, e.g. "/mwl/assignments/v2". */
    public List<Request> requestsTo(String path) {
        List<Request> result = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    result.add(request);
                }
            }
        }
        return result;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            requests.add(new Request(path, query(exchange.getRequestURI().getRawQuery()),
                    new LinkedHashMap<>(exchange.getRequestHeaders()), body));
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
            } else if (failureStatus != 0) {
                send(exchange, failureStatus, "failure " + failureStatus);
            } else if (path.equals("/mwl/assignments/v2")) {
                JSONObject answer = new JSONObject();
                JSONArray weblabs = new JSONObject(body).getJSONArray("Weblabs");
                for (int i = 0; i < weblabs.length(); i++) {
                    String weblab = weblabs.getString(i);
                    if (assignments.containsKey(weblab)) {
                        answer.put(weblab, toJson(assignments.get(weblab)));
                    }
                }
                send(exchange, 200, reply(answer));
            } else if (path.equals("/mwl/triggers/v2")) {
                JSONObject mismatches = new JSONObject();
                JSONArray triggers = new JSONObject(body).getJSONArray("Triggers");
                for (int i = 0; i < triggers.length(); i++) {
                    JSONObject trigger = triggers.getJSONObject(i);
                    Assignment current = assignments.get(trigger.getString("Weblab"));
                    if (current != null && (!current.treatment.equals(trigger.optString("Treatment"))
                            || !String.valueOf(current.allocationVersion).equals(trigger.optString("AllocationVersion")))) {
                        mismatches.put(trigger.getString("Weblab"), toJson(current));
                    }
                }
                send(exchange, mismatches.length() == 0 ? 204 : 200, mismatches.length() == 0 ? null : reply(mismatches));
            } else {
                send(exchange, 404, null);
            }
        } catch (JSONException e) {
            send(exchange, 400, e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private static JSONObject toJson(Assignment assignment) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Treatment", assignment.treatment);
        json.put("AllocationVersion", assignment.allocationVersion == null ? JSONObject.NULL : assignment.allocationVersion);
        json.put("MayTrigger", assignment.mayTrigger);
        return json;
    }

    private static String reply(JSONObject assignments) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("InvalidWeblabs", new JSONObject());
        reply.put("Assignments", assignments);
        return reply.toString();
    }

    private void send(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().add("Cache-Control", "max-age=" + maxAgeSeconds);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
