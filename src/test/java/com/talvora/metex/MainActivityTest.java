package com.talvora.metex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import routeros.ApiServer;

/** The jobs of MainActivity's channels against the router stand-in with the sample data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer router;
    private DartSide dart;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; getPort() gives the one actually bound, which
        // setConfig passes on.
        router = new ApiServer(Path.of("stubs/routeros/sample-data.json"), 0);
        dart = new DartSide();
        // A successful setConfig replies with null.
        assertNull(dart.call("setConfig", Map.of("host", "127.0.0.1", "port", router.getPort(), "user", "admin", "pass", "secret")));
    }

    @After
    public void stop() throws Exception {
        dart.close();
        router.close();
    }

    /**
     * Alternating keys and values, kept in insertion order; an odd count of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * One value per row, in row order; a row without the key gives null.
     */
    private static List<Object> column(Object rows, String key) {
        List<Object> values = new ArrayList<>();
        for (Object row : (List<?>) rows) {
            values.add(((Map<?, ?>) row).get(key));
        }
        return values;
    }

    @Test
    public void getRouterInfo() {
        assertEquals(Map.of("model", "hAP ac2", "version", "6.49.10 (long-term)"), dart.call("getRouterInfo", null));
    }

    @Test
    public void getCpuLoad() {
        assertEquals(7.0, dart.call("getCpuLoad", null));
    }

    @Test
    public void getSessionsSummary() {
        assertEquals(List.of(
                Map.of("username", "alice", "download_MB", "1.75", "upload_MB", "0.75", "total_uptime", "01:30:10"),
                Map.of("username", "bob", "download_MB", "3.00", "upload_MB", "1.00", "total_uptime", "00:45:00")),
                dart.call("getSessionsSummary", args("date", "Jan/05/2024")));
    }

    @Test
    public void getUserList() {
        assertEquals(List.of("alice", "bob", "carol", "dave", "erin", "frank"), dart.call("getUserList", null));
    }

    @Test
    public void getOverviewCards() {
        // Offset 4 with limit 10 over five hotspot users leaves only the fifth, guest5.
        Object cards = dart.call("getOverviewCards", args("source", "hs", "offset", 4, "limit", 10));
        assertEquals(List.of(Map.of("source", "hs", "username", "guest5", "profile", "default", "usedMB", 2.0,
                "uptime", "00:25:00", "disabled", false, "status", 1)), cards);
    }

    @Test
    public void getAllSessions() {
        List<?> sessions = (List<?>) dart.call("getAllSessions", null);
        assertEquals(7, sessions.size());
        assertEquals(Map.of("username", "alice", "nas_port_id", "ether2", "first_date", "jan/05/2024",
                "download_MB", "1.50", "upload_MB", "0.50", "total_uptime", "01:00:00",
                "actual_profile", "daily", "price", "12.50"), sessions.get(0));
        assertEquals(List.of("12.50", "5.00", "12.50", "5.00", "0.00", "0.00", "12.50"), column(sessions, "price"));
    }

    @Test
    public void getHotspotUserCount() {
        assertEquals(5, dart.call("getHotspotUserCount", null));
    }

    @Test
    public void getUserManagerUserCount() {
        assertEquals(6, dart.call("getUserManagerUserCount", null));
    }

    @Test
    public void getUserManagerSessionCount() {
        assertEquals(7, dart.call("getUserManagerSessionCount", null));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertEquals(new DartSide.Failure("notImplemented", null), dart.call("reboot", null));
        // A null method name also answers notImplemented instead of failing the call.
        assertEquals(new DartSide.Failure("notImplemented", null), dart.call(null, null));
    }

    @Test
    public void cpuLoadStream() {
        // events() cancels after two values, and the cancel clears the poll timer.
        assertEquals(List.of(7.0, 7.0), dart.events(dart.activity.cpuLoadPath, null, 2));
        assertNull(dart.activity.pollTimer);
    }

    @Test
    public void overviewStreamPagesByBatchSize() {
        List<Object> pages = dart.events(dart.activity.overviewStreamPath, args("source", "all", "batchSize", 4), 3);
        // Eleven users in batches of 4 come as pages of 4, 4 and 3; the last page holds users 9 to
        // 11.
        assertEquals(List.of(4, 4, 3), List.of(((List<?>) pages.get(0)).size(), ((List<?>) pages.get(1)).size(), ((List<?>) pages.get(2)).size()));
        assertEquals(List.of("dave", "erin", "frank"), column(pages.get(2), "username"));
    }

    @Test
    public void overviewStreamStopsOnCancel() {
        List<Object> pages = dart.listen(dart.activity.overviewStreamPath, args("batchSize", 1));
        DartSide.idleUntil(() -> !pages.isEmpty());
        // The job is read before the cancel, because the cancel clears the field.
        Job job = dart.activity.overviewJob;
        dart.cancel(dart.activity.overviewStreamPath);
        assertTrue(job.isCancelled());
        assertNull(dart.activity.overviewJob);
        assertNull(dart.activity.overviewSubscription);
    }

    @Test
    public void cpuLoadStreamStopsItsTimerOnError() throws Exception {
        List<Object> events = dart.listen(dart.activity.cpuLoadPath, null);
        DartSide.idleUntil(() -> !events.isEmpty());
        // Closing the router mid-stream makes the next poll fail; the stream then sends an ERR
        // event and drops its timer and subscription.
        router.close();
        DartSide.idleUntil(() -> events.get(events.size() - 1) instanceof DartSide.Failure);
        assertEquals("ERR", ((DartSide.Failure) events.get(events.size() - 1)).code());
        assertNull(dart.activity.pollTimer);
        assertNull(dart.activity.subscription);
    }

    @Test
    public void wrongPasswordGivesErrAndErrLogin() {
        dart.call("setConfig", args("host", "127.0.0.1", "port", router.getPort(), "user", "admin", "pass", "wrong"));
        DartSide.Failure failure = (DartSide.Failure) dart.call("getUserList", null);
        assertEquals("ERR", failure.code());
        assertTrue(failure.message(), failure.message().contains("invalid user name or password"));
        assertEquals("ERR", ((DartSide.Failure) dart.call("getSessionsSummary", args("date", "Jan/05/2024"))).code());
        assertEquals("ERR", ((DartSide.Failure) dart.call("getAllSessions", null)).code());
        // Streams report a failed login as ERR_LOGIN, while method calls report ERR.
        assertEquals("ERR_LOGIN", ((DartSide.Failure) dart.events(dart.activity.cpuLoadPath, null, 1).get(0)).code());
        assertEquals("ERR_LOGIN", ((DartSide.Failure) dart.events(dart.activity.overviewStreamPath, null, 1).get(0)).code());
    }

    @Test
    public void unreachableRouterGivesErr() throws Exception {
        int closedPort;
        // A port that was bound and then released has no listener, so connecting to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        dart.call("setConfig", args("host", "127.0.0.1", "port", closedPort, "user", "admin", "pass", "secret"));
        assertEquals("ERR", ((DartSide.Failure) dart.call("getHotspotUserCount", null)).code());
    }

    /** Order of checks: disabled or no profile 2; user-manager uptime 4 before transfer 3; hotspot bytes 3 before uptime 4. */
    @Test
    public void overviewCardsStatusQueryAndPaging() {
        // No arguments: every source, no filter and no paging.
        Object all = dart.call("getOverviewCards", null);
        assertEquals(List.of("guest1", "guest2", "guest3", "guest4", "guest5", "alice", "bob", "carol", "dave", "erin", "frank"),
                column(all, "username"));
        assertEquals(List.of(2, 3, 4, 0, 1, 4, 3, 4, 2, 0, 2), column(all, "status"));
        // The query is trimmed and compared without regard to case, so " DAILY " still matches.
        assertEquals(List.of("alice", "dave", "erin"), column(dart.call("getOverviewCards", args("source", "um", "query", " DAILY ")), "username"));
        assertEquals(List.of("guest3", "alice", "carol"), column(dart.call("getOverviewCards", args("status", 4)), "username"));
        // Offset 8 with limit 5 over 11 cards leaves the last three.
        assertEquals(List.of("dave", "erin", "frank"), column(dart.call("getOverviewCards", args("offset", 8, "limit", 5)), "username"));
        // An offset equal to the card count gives an empty list, not an error.
        assertEquals(List.of(), dart.call("getOverviewCards", args("offset", 11, "limit", 5)));
    }

    /** Limitations found only by a later command form still set the user-manager statuses. */
    @Test
    public void limitationsFallThroughToTheNextCommandForm() {
        // put returns the old rows; the first command form is left empty and its rows move to the
        // later form.
        List<Map<String, String>> limitations = router.data.menus.put("/tool/user-manager/profile/limitation", List.of());
        router.data.menus.put("/tool/user-manager/limitation", limitations);
        // These match the user-manager part of the full status list above.
        assertEquals(List.of(4, 3, 4, 2, 0, 2), column(dart.call("getOverviewCards", args("source", "um")), "status"));
    }

    /** Rows match when their date, capitalised and reformatted, equals the filter; amounts and uptimes are summed per user. */
    @Test
    public void groupUsageByDate() {
        // Both "mar/01/2024" and "Mar/01/2024" match: download 1.25 + 2.50 = 3.75; upload "x" and
        // absent count as 0.00; uptime 20:00:00 + 05:30:15 = 25:30:15, with hours running past 24.
        // The other dates drop out, and a row without a username groups under "".
        List<Map<String, String>> rows = List.of(
                Map.of("username", "ann", "first_date", "mar/01/2024", "download_MB", "1.25", "upload_MB", "x", "total_uptime", "20:00:00"),
                Map.of("username", "ann", "first_date", "Mar/01/2024", "download_MB", "2.50", "total_uptime", "05:30:15"),
                Map.of("username", "ann", "first_date", "mar/02/2024", "download_MB", "9"),
                Map.of("username", "ben", "first_date", "not a date", "download_MB", "9"),
                Map.of("first_date", "mar/01/2024", "upload_MB", "0.5"));
        assertEquals(List.of(
                Map.of("username", "ann", "download_MB", "3.75", "upload_MB", "0.00", "total_uptime", "25:30:15"),
                Map.of("username", "", "download_MB", "0.00", "upload_MB", "0.50", "total_uptime", "00:00:00")),
                MainActivity.groupUsageByDate(dart.activity, rows, "Mar/01/2024"));
    }
}
