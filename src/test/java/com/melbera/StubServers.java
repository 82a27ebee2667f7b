package com.melbera;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Starts the stand-in servers (stubs/server, node) once per JVM on a free port of 127.0.0.1, sets the system property
 * melbera.server so that the app's ServerAddress points there, and stops them at JVM exit. A melbera.server set
 * beforehand is used as it is. The static methods call the stand-in's test-only endpoints: what a test does in place
 * of a person outside the app (paying, reading an SMS or an email, placing a missed call).
 */
public final class StubServers {

    private StubServers() {
    }

    /** The stand-in's address, starting it first if this JVM has none yet. */
    public static synchronized String start() {
        // A non-empty melbera.server is used without a health check, whether this JVM set it or it
        // came from outside.
        String running = System.getProperty("melbera.server");
        if (running != null && !running.isEmpty()) {
            return running;
        }
        try {
            int port;
            // Port 0 lets the OS pick a free port; the socket is closed right away so node can
            // bind it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            File dir = new File("stubs/server");
            File log = new File("target/stub-servers.log");
            log.getParentFile().mkdirs();
            ProcessBuilder builder = new ProcessBuilder("node", "server.js", String.valueOf(port))
                    .directory(dir)
                    .redirectErrorStream(true)
                    .redirectOutput(log);
            // Each start gets a fresh temporary data directory, so accounts from an earlier run
            // don't carry over.
            builder.environment().put("DATA_DIR", Files.createTempDirectory("stub-servers").toString());
            Process process = builder.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String address = "http://127.0.0.1:" + port;
            // Waits up to 30 s, polling /health every 100 ms; a node process that has exited fails
            // at once, not after the timeout.
            long deadline = System.currentTimeMillis() + 30_000;
            while (!answers(address + "/health")) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    process.destroy();
                    throw new IllegalStateException("stand-in servers did not start, see " + log.getAbsolutePath());
                }
                Thread.sleep(100);
            }
            // Set only after /health answered, so later calls never get an address that isn't up
            // yet.
            System.setProperty("melbera.server", address);
            return address;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes an account premium (MMMEMTYPE "P"), as a completed payment would (a three-month package). */
    public static void makePremium(String matriId) {
        post("/_test/premium", Map.of("MATRIID", matriId));
    }

    /** The last code sent by SMS to a number written with its country code, e.g. "+11555000010"; null if none. */
    public static String lastSmsCode(String number) {
        // encode turns "+11555000010" into "%2B11555000010"; a raw + in a query reads as a space.
        return code(get("/_test/sms?to=" + encode(number)));
    }

    /** The last password reset code sent to an email address; null if none. */
    public static String lastEmailCode(String email) {
        return code(get("/_test/email?to=" + encode(email)));
    }

    /** Records a missed call from a number written with its country code, for the app's missed-call check. */
    public static void missedCall(String number) {
        post("/_test/missed-call", Map.of("from", number));
    }

    /** POSTs a form to a path of the stand-in (e.g. "/api.service.example/login") and returns the JSON answer. */
    public static JsonObject post(String path, Map<String, String> form) {
        StringJoiner body = new StringJoiner("&");
        // Keys and values are form-encoded in UTF-8; Map.of has no fixed order, so fields may be
        // sent in any order.
        form.forEach((key, value) -> body.add(encode(key) + "=" + encode(value)));
        return call("POST", path, body.toString());
    }

    /** GETs a path of the stand-in and returns the JSON answer. */
    public static JsonObject get(String path) {
        return call("GET", path, null);
    }

    private static JsonObject call(String method, String path, String body) {
        try {
            // Calling start() here means the servers are up before any test-only request, even
            // without an earlier start.
            HttpURLConnection connection = (HttpURLConnection) new URL(start() + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // A status of 400 or more makes getInputStream throw, so any error answer ends in
            // IllegalStateException.
            try (InputStream in = connection.getInputStream()) {
                // The answer must be a JSON object; Gson throws IllegalStateException for an array
                // or a bare value.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String code(JsonObject answer) {
        JsonElement message = answer.get("message");
        // A missing or JSON-null message means nothing was sent; a message without a code field
        // throws.
        return message == null || message.isJsonNull() ? null : message.getAsJsonObject().get("code").getAsString();
    }

    private static boolean answers(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Only the connect waits 500 ms; a refused connect while node is still starting counts
            // as not up yet.
            connection.setConnectTimeout(500);
            return connection.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
