/*
 * Stand-in for the ride service's backend, which can't be had here: serves every endpoint of
 * api/DriverApi.kt and api/AuthApi.kt over HTTP on this machine (JDK HttpServer, JSON by Gson),
 * with its state in memory (see Backend for the rules). Not part of the app.
 *
 * One command (port 8080, the app's api_base_url): mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer
 * In-process (tests, the start): BackendServer server = BackendServer.start(0); server.url(); server.backend.smsCode(phone);
 * server.backend.offerRide(json); server.stop().
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request on the loopback address goes through serve, which merges query and form parameters
 * (form values win on a shared key) and parses a JSON body. A JSON body sent to backend/offer,
 * with any method, goes to offerRide and gets 422 on IllegalArgumentException. All other requests
 * go to Backend.handle with the Authorization header and a base URL built from the Host header,
 * and the Reply supplies the status, content type and bytes.
 */
public final class BackendServer {

    public final Backend backend = new Backend();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL the app's ApiClient takes, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + server.url() + " (ride offers: POST " + server.url()
                + "backend/offer with a JSON ride; SMS codes are printed here)");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = null;
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(decode(body));
        } else if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            json = JsonParser.parseString(body).getAsJsonObject();
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        Backend.Reply reply;
        if (path.equals("backend/offer") && json != null) {
            try {
                reply = new Backend.Reply(200, backend.offerRide(json));
            } catch (IllegalArgumentException e) {
                reply = new Backend.Reply(422, Backend.json("title", "Invalid ride", "body", e.getMessage()));
            }
        } else {
            reply = backend.handle(exchange.getRequestMethod(), path, params, json,
                    exchange.getRequestHeaders().getFirst("Authorization"), "http://" + host + "/");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static Map<String, String> decode(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
