// Stand-in for Google's OAuth token endpoint (a plain stand-in for sign-in) and the Calendar v3 events endpoint (a small working replacement keeping events in memory).
package com.mimenix.calendario.colombia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** An HTTP server on 127.0.0.1 at a free port; point oauth2's _auth_url and _token_url and cgoogle's _events_url at it. */
public class GoogleStandIn {
    private static final String EVENTS = "/calendar/v3/calendars/primary/events";
    public final HttpServer server;
    /** authUrl is only opened in a browser; no sign-in page is served. */
    public final String authUrl, tokenUrl, eventsUrl;
    public final Map<String, JSONObject> events = new ConcurrentHashMap<>();
    /** Access tokens issued, oldest first; each stays valid. */
    public final List<String> accessTokens = new CopyOnWriteArrayList<>();
    /** Authorization headers of event requests refused, in order. */
    public final List<String> refused = new CopyOnWriteArrayList<>();
    private final List<String> refreshTokens = new CopyOnWriteArrayList<>();
    private int next;

    private interface Handler { void handle(HttpExchange x) throws Exception; }

    public GoogleStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        authUrl = base + "/auth";
        tokenUrl = base + "/token";
        eventsUrl = base + EVENTS;
        serve("/token", this::token);
        serve(EVENTS, this::events);
        server.start();
    }

    private void serve(String path, Handler h) {
        server.createContext(path, x -> {
            try {
                h.handle(x);
            } catch (Exception e) {
                send(x, 400, "{\"error\":\"invalid_request\"}");
            }
        });
    }

    private void token(HttpExchange x) throws Exception {
        Map<String, String> f = form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = String.valueOf(f.get("grant_type"));
        boolean codeGrant = grant.equals("authorization_code") && f.containsKey("code");
        // Any code is accepted and no client_id, client_secret or redirect_uri is checked, whereas
        // Google's token endpoint validates each of them.
        if (!codeGrant && !(grant.equals("refresh_token") && refreshTokens.contains(f.get("refresh_token")))) {
            send(x, 400, new JSONObject().put("error", "invalid_grant"));
            return;
        }
        JSONObject r = new JSONObject().put("access_token", "at" + ++next).put("expires_in", 3600).put("token_type", "Bearer");
        accessTokens.add(r.getString("access_token"));
        if (codeGrant) {
            refreshTokens.add("rt" + next);
            r.put("refresh_token", "rt" + next);
        }
        send(x, 200, r);
    }

    private void events(HttpExchange x) throws Exception {
        String auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization"));
        if (!auth.startsWith("Bearer ") || !accessTokens.contains(auth.substring(7))) {
            refused.add(auth);
            send(x, 401, new JSONObject().put("error", "invalid_token"));
            return;
        }
        String path = x.getRequestURI().getPath(), id = path.length() > EVENTS.length() ? path.substring(EVENTS.length() + 1) : "";
        String method = x.getRequestMethod();
        if (id.isEmpty() && method.equals("GET")) {
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            // Here timeMin bounds an event's start, and results always come sorted by start with
            // no nextPageToken, whereas Calendar v3 applies timeMin to the end time.
            Instant min = q.containsKey("timeMin") ? OffsetDateTime.parse(q.get("timeMin")).toInstant() : Instant.MIN;
            JSONArray items = new JSONArray();
            events.values().stream().filter(e -> !start(e).isBefore(min)).sorted(Comparator.comparing(GoogleStandIn::start))
                    .limit(Long.parseLong(q.getOrDefault("maxResults", "250"))).forEach(items::put);
            send(x, 200, new JSONObject().put("items", items));
        } else if (id.isEmpty() && method.equals("POST")) {
            send(x, 200, store("ev" + ++next, x));
        } else if (!events.containsKey(id)) {
            send(x, 404, new JSONObject().put("error", "not_found"));
        } else if (method.equals("PUT")) {
            send(x, 200, store(id, x));
        } else if (method.equals("DELETE")) {
            events.remove(id);
            send(x, 204, "");
        } else {
            send(x, 405, new JSONObject().put("error", "method_not_allowed"));
        }
    }

    /** Keeps the request's JSON event under id; an event without a valid start.dateTime is refused. */
    private JSONObject store(String id, HttpExchange x) throws Exception {
        JSONObject e = new JSONObject(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).put("id", id);
        start(e);
        events.put(id, e);
        return e;
    }

    private static Instant start(JSONObject e) {
        // Only start.dateTime with an offset parses, so all-day events using start.date are
        // refused, though Calendar v3 accepts them.
        return OffsetDateTime.parse(e.optJSONObject("start").optString("dateTime")).toInstant();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String p : s == null ? new String[0] : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0)
                m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange x, int status, Object body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }
}
