package com.mimenix.calendario.colombia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/** cgoogle and oauth2 against GoogleStandIn, called as a caller module would call them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rCO-w400dp-h780dp")
public class GoogleTest {
    static final long T = 1767261600000L; // 2026-01-01 05:00 in Bogota
    AppHarness app = new AppHarness();
    GoogleStandIn google;
    cgoogle g;
    /** The arguments each callback sub received. */
    List<List<Object>> calls = new ArrayList<>();
    /**
     * The delegator ignores the sub name and the sender, so every callback, whatever sub it
     * targets, is added to calls in arrival order.
     */
    BA cb = new BA(null, (BA.SubDelegator) (sub, sender, args) -> calls.add(Arrays.asList(args)), null, "caller");

    @Before
    public void start() throws Exception {
        // g is the started app's own instance, so its URLs can only be replaced after app.start.
        app.start();
        google = new GoogleStandIn();
        g = main._google;
        g._oauth2._auth_url = google.authUrl;
        g._oauth2._token_url = google.tokenUrl;
        g._events_url = google.eventsUrl;
    }

    @After
    public void stop() {
        google.server.stop(0);
    }

    static void until(BooleanSupplier done) throws Exception {
        // Polls up to 1000 times, each time sleeping 10 ms and idling the main looper 10 ms, so
        // both background threads and posted callbacks can progress. The final assert fails the
        // test on timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppHarness.idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The arguments of the n-th callback (signing in gives the first). */
    List<Object> call(int n) throws Exception {
        // n counts from 1, and any call still missing is waited for.
        until(() -> calls.size() >= n);
        return calls.get(n - 1);
    }

    /** A call without a token opens the sign-in page; returns the state it sent. */
    String startSignIn() throws Exception {
        // Having no token, the call opens the sign-in page and also reports false with an empty
        // body as call 1.
        g._creareventoasync(cb, "done", "Cita", T, T, "");
        Intent view = shadowOf(app.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith(google.authUrl + "?response_type=code"));
        // The redirect must carry this state back for the code to be accepted.
        return view.getData().getQueryParameter("state");
    }

    /** The browser hands the redirect to main as Android does to a singleTop activity. */
    void redirect(String query) {
        // The redirect comes back on the app's own scheme, and newIntent hands it to the running
        // activity.
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.mimenix.calendario.colombia:/oauth2redirect?" + query)));
        AppHarness.idle(10);
    }

    void signIn() throws Exception {
        redirect("code=4/abc&state=" + startSignIn());
        until(() -> !g._accesstoken.isEmpty());
    }

    static JSONObject event(String id, String start) throws Exception {
        // Events start on T's day at the given time with a fixed -05:00 offset.
        return new JSONObject().put("id", id).put("start", new JSONObject().put("dateTime", "2026-01-01T" + start + "-05:00"));
    }

    @Test
    public void redirectGivesTheToken() throws Exception {
        String state = startSignIn();
        // The first callback, from the call that had no token, reports failure with an empty body.
        assertEquals(Arrays.asList(false, ""), call(1));
        redirect("code=4/abc&state=" + state);
        until(() -> !g._accesstoken.isEmpty());
        assertEquals("at1", g._accesstoken);
        assertEquals(Arrays.asList("at1"), google.accessTokens);
        assertEquals("rt1", g._refreshtoken);
        File dir = app.controller.get().getFilesDir();
        // The tokens are written to two files in the app's files directory, one for cgoogle and
        // one for oauth2.
        assertTrue(Common.File.ReadString(dir.getPath(), "gc_tokens.txt").contains("\"access\":\"at1\""));
        assertTrue(Common.File.ReadString(dir.getPath(), "oauth_tokens.json").contains("\"refresh_token\":\"rt1\""));
    }

    @Test
    public void createEvent() throws Exception {
        signIn();
        g._creareventoasync(cb, "done", "Cita médica", T, T + 3600000, "Control");
        List<Object> r = call(2);
        assertEquals(true, r.get(0));
        // The callback body is the created event's JSON, and its id looks up what the server
        // stored.
        JSONObject ev = google.events.get(new JSONObject((String) r.get(1)).getString("id"));
        assertEquals("Cita médica", ev.getString("summary"));
        assertEquals("Control", ev.getString("description"));
        // T goes out as 05:00 local time with the -05:00 offset, and the end one hour later; the
        // end also carries the zone name.
        assertEquals("2026-01-01T05:00:00-05:00", ev.getJSONObject("start").getString("dateTime"));
        assertEquals("America/Bogota", ev.getJSONObject("end").getString("timeZone"));
        assertEquals("2026-01-01T06:00:00-05:00", ev.getJSONObject("end").getString("dateTime"));
    }

    @Test
    public void updateEvent() throws Exception {
        signIn();
        google.events.put("e1", event("e1", "05:00:00"));
        g._actualizareventoasync(cb, "done", "e1", "Nuevo", T + 7200000, T + 9000000, "");
        assertEquals(true, call(2).get(0));
        JSONObject ev = google.events.get("e1");
        assertEquals("Nuevo", ev.getString("summary"));
        // The empty description is not written to the event.
        assertFalse(ev.has("description"));
        assertEquals("2026-01-01T07:00:00-05:00", ev.getJSONObject("start").getString("dateTime"));
    }

    @Test
    public void deleteEvent() throws Exception {
        signIn();
        google.events.put("e1", event("e1", "05:00:00"));
        google.events.put("e2", event("e2", "06:00:00"));
        g._borrareventoasync(cb, "done", "e1");
        assertEquals(Arrays.asList(true, ""), call(2));
        // Only e1 is removed, and e2 stays.
        assertEquals("[e2]", google.events.keySet().toString());
    }

    @Test
    public void listEvents() throws Exception {
        signIn();
        google.events.put("late", event("late", "09:00:00"));
        // old starts one second before T, so listing from T leaves it out. The two that remain
        // come back ordered by start time, not by insertion order.
        google.events.put("old", event("old", "04:59:59"));
        google.events.put("now", event("now", "05:00:00"));
        g._listareventosasync(cb, "done", T);
        List<Object> r = call(2);
        assertEquals(true, r.get(0));
        JSONObject body = new JSONObject((String) r.get(1));
        assertEquals(2, body.getJSONArray("items").length());
        assertEquals("now", body.getJSONArray("items").getJSONObject(0).getString("id"));
        assertEquals("late", body.getJSONArray("items").getJSONObject(1).getString("id"));
    }

    @Test
    public void wrongStateErrorAndMissingCodeAreRefused() throws Exception {
        String state = startSignIn();
        // The first three redirects carry a wrong state, an error and no code, and none of them
        // may reach the token request; only the fourth is exchanged.
        redirect("code=4/abc&state=1" + state);
        redirect("error=access_denied&state=" + state);
        redirect("state=" + state);
        redirect("code=4/abc&state=" + state);
        until(() -> !g._accesstoken.isEmpty());
        // Only the last redirect reached the token endpoint.
        assertEquals(Arrays.asList("at1"), google.accessTokens);
    }

    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        signIn();
        // A token that expires within 30 seconds is refreshed before the list call. This gives at2
        // and keeps the refresh token.
        g._tokenexpiresat = Common.DateTime.getNow() + 30000;
        g._listareventosasync(cb, "done", T);
        until(() -> g._accesstoken.equals("at2"));
        assertEquals(true, call(2).get(0));
        assertEquals("rt1", g._refreshtoken);
        // The new expiry lies more than 3500 seconds ahead.
        assertTrue(g._tokenexpiresat > Common.DateTime.getNow() + 3500000);
        // Once expired (on the server too), the token is not sent: the caller is told at once and the refresh follows.
        google.accessTokens.remove("at2");
        g._tokenexpiresat = Common.DateTime.getNow() - 1000;
        g._listareventosasync(cb, "done", T);
        // The call reports false with an empty body at once, before the refresh gives at3.
        assertEquals(Arrays.asList(false, ""), call(3));
        until(() -> g._accesstoken.equals("at3"));
        g._listareventosasync(cb, "done", T);
        assertEquals(true, call(4).get(0));
        assertEquals(Arrays.asList(), google.refused);
    }

    @Test
    public void parseQueryAndFormEncoding() throws Exception {
        oauth2 o = g._oauth2;
        // The part after # is parsed as the query and what comes before it is dropped, so only
        // state is left.
        assertEquals("{state=2}", o._parsequery("cb?code=1#state=2").getObject().toString());
        // Text up to ? is dropped, empty pairs are skipped, %20 becomes a space and a key without
        // = maps to an empty value.
        assertEquals("{a=1, b=x y, k=}", o._parsequery("x:/r?a=1&&b=x%20y&k").getObject().toString());
        // With no ?, the whole string is the query, and %2F decodes to a slash.
        assertEquals("{code=4/a, c=}", o._parsequery("code=4%2Fa&c=").getObject().toString());
        Map m = Common.createMap(new Object[] { "grant_type", "authorization_code", "redirect_uri", "com.x:/cb", "q", "a b&c=ñ" });
        // The encoding is form URL encoding in UTF-8: a space becomes +, & and = are escaped, ñ
        // becomes its two UTF-8 bytes, and pairs keep the map's order.
        assertEquals("grant_type=authorization_code&redirect_uri=com.x%3A%2Fcb&q=a+b%26c%3D%C3%B1", o._maptoformurlencoded(m));
        // An empty map gives an empty string, with no stray &.
        assertEquals("", o._maptoformurlencoded(Common.createMap(new Object[0])));
    }
}
