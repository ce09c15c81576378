package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.database.DatabaseUtils;

import events.ClientMetrics;
import events.DropReason;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import persistence.EventStore;
import scheduling.WorkScheduler;
import transport.EventContext;

/** The datatransport jobs of TaskHandler, DeferredRetry and EventContextQuery on an in-memory event store. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreJobsTest {
    private static final long DAY = 86_400_000L;
    /**
     * The store reads its clock through a lambda over this field, so moving now moves the store's
     * time; created keeps the start for the metrics window.
     */
    private long now = 1_700_000_000_000L;
    private final long created = now;
    private Application app;
    private EventStore store;
    private EventUploader uploader;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Events older than seven days count as expired.
        store = new EventStore(app, null, () -> now, new EventStore.Config(7 * DAY));
        uploader = new EventUploader(store, store, new WorkScheduler(app, new ComponentName(app, "x.UploadService")));
    }

    @After
    public void tearDown() {
        store.getDatabase().close();
    }

    private long context(String backend, int priority) {
        ContentValues values = new ContentValues();
        values.put("backend_name", backend);
        values.put("priority", priority);
        return store.getDatabase().insertOrThrow("transport_contexts", null, values);
    }

    private void event(long contextId, String transport, long timestampMs) {
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", transport);
        values.put("timestamp_ms", timestampMs);
        values.put("payload", new byte[]{1});
        store.getDatabase().insertOrThrow("events", null, values);
    }

    private long count(String sql) {
        return DatabaseUtils.longForQuery(store.getDatabase(), sql, null);
    }

    /** cct/0 with two events, cct/1 with one, empty/0 with none. */
    private void threeContexts() {
        long cct0 = context("cct", 0);
        event(cct0, "T", now);
        event(cct0, "T", now);
        event(context("cct", 1), "T", now);
        context("empty", 0);
    }

    private Map<Integer, Integer> pendingAttempts() {
        Map<Integer, Integer> attempts = new HashMap<>();
        // Keyed by priority, so two pending jobs with the same priority would show as one; every
        // pending job must be for the cct backend.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            attempts.put(job.getExtras().getInt("priority"), job.getExtras().getInt("attemptNumber"));
            assertEquals("cct", job.getExtras().getString("backendName"));
        }
        return attempts;
    }

    @Test
    public void cleanupCountsAndDeletesOnlyEventsOlderThanTheCutoff() {
        long id = context("cct", 0);
        event(id, "FIREBASE_ML", now - 9 * DAY);
        event(id, "FIREBASE_ML", now - 8 * DAY);
        event(id, "CRASH", now - 7 * DAY);
        event(id, "CRASH", now - 1000);
        // Events 9 and 8 days old are deleted; the one exactly 7 days old is kept, so only events
        // strictly older than the cutoff go. Both deletions land in one row for their source and
        // reason.
        assertEquals(2, new TaskHandler(store, 1).call());
        assertEquals(2, count("SELECT COUNT(*) FROM events WHERE transport_name = 'CRASH'"));
        assertEquals(1, count("SELECT COUNT(*) FROM log_event_dropped"));
        assertEquals(2, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'FIREBASE_ML' AND reason = 1"));
    }

    @Test
    public void clientMetricsSumDropsPerSourceOverTheWindow() {
        long id = context("cct", 0);
        event(id, "FIREBASE_ML", now - 9 * DAY);
        event(id, "FIREBASE_ML", now - 8 * DAY);
        new TaskHandler(store, 1).call();
        // After a day the third event is also past the cutoff, and the second cleanup adds to the
        // existing row: 2 + 1 = 3.
        now += DAY;
        event(id, "FIREBASE_ML", now - 8 * DAY);
        new TaskHandler(store, 1).call();
        // A quote in the source name must survive storage; the two recordings are summed, 4 + 1 =
        // 5.
        store.recordDroppedEvents(4, DropReason.CACHE_FULL, "o'hara");
        store.recordDroppedEvents(1, DropReason.CACHE_FULL, "o'hara");
        // Nothing has reset the counters, so the window still starts at the store's creation time.
        ClientMetrics metrics = (ClientMetrics) new TaskHandler(store, 0).call();
        assertEquals(Long.valueOf(3), metrics.droppedByLogSource.get("FIREBASE_ML").get(DropReason.MESSAGE_TOO_OLD));
        assertEquals(Long.valueOf(5), metrics.droppedByLogSource.get("o'hara").get(DropReason.CACHE_FULL));
        assertEquals(created, metrics.windowStartMs);
        assertEquals(now, metrics.windowEndMs);
    }

    @Test
    public void metricsResetClearsCountersAndStampsTheTime() {
        store.recordDroppedEvents(2, DropReason.SERVER_ERROR, "CRASH");
        now += 5000;
        // Job 2 on the uploader clears the counters and returns null; the window then starts at
        // the reset time.
        assertNull(new TaskHandler(uploader, 2).call());
        ClientMetrics metrics = (ClientMetrics) new TaskHandler(store, 0).call();
        assertTrue(metrics.droppedByLogSource.isEmpty());
        assertEquals(now, metrics.windowStartMs);
    }

    @Test
    public void rescheduleSchedulesEveryContextWithEventsAtAttemptOne() {
        threeContexts();
        // Only contexts with stored events get a job, so empty/0 gets none.
        assertNull(new TaskHandler(new EventRescheduler(store, uploader.workScheduler), 3).call());
        Map<Integer, Integer> expected = new HashMap<>();
        expected.put(0, 1);
        expected.put(1, 1);
        assertEquals(expected, pendingAttempts());
    }

    @Test
    public void deferredRetryReschedulesWithTheNextAttempt() {
        threeContexts();
        // Retrying after attempt 2 schedules attempt 3.
        new DeferredRetry(uploader, new EventContext("cct", 0), 2).call();
        assertEquals(Integer.valueOf(3), pendingAttempts().get(0));
        // A retry for an earlier attempt leaves the later pending job in place.
        new DeferredRetry(uploader, new EventContext("cct", 0), 0).call();
        assertEquals(Integer.valueOf(3), pendingAttempts().get(0));
        assertEquals(1, pendingAttempts().size());
    }

    @Test
    public void pendingEventsOnlyForAContextWithStoredEvents() {
        threeContexts();
        // An unknown backend yields false rather than an error.
        assertEquals(Boolean.TRUE, new EventContextQuery(uploader, new EventContext("cct", 0), 0).call());
        assertEquals(Boolean.FALSE, new EventContextQuery(uploader, new EventContext("empty", 0), 0).call());
        assertEquals(Boolean.FALSE, new EventContextQuery(uploader, new EventContext("none", 0), 0).call());
    }

    @Test
    public void storedEventsOfAContextAreLoaded() {
        threeContexts();
        // An unknown context yields an empty list, not null.
        List<ContentValues> events = (List<ContentValues>) new EventContextQuery(uploader, new EventContext("cct", 0), 1).call();
        assertEquals(2, events.size());
        assertEquals("T", events.get(0).getAsString("transport_name"));
        assertFalse(((List<?>) new EventContextQuery(uploader, new EventContext("none", 0), 1).call()).iterator().hasNext());
    }
}
