// Stand-in for datatransport's SQLiteEventStore: events and drop counters in SQLite, cut down to what callers use.
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import events.DropReason;
import transport.EventContext;

public class EventStore implements EventCleaner, MetricsStore {
    /** The time source of the store, in milliseconds. */
    public interface Clock {
        long getTime();
    }

    public static final Clock WALL_CLOCK = System::currentTimeMillis;

    public static final class Config {
        /** Events older than this many milliseconds are cleaned up (the library default is 7 days). */
        public final long cleanupAge;

        public Config(long cleanupAge) {
            this.cleanupAge = cleanupAge;
        }
    }

    public final Clock clock;
    public final Config config;
    private final SQLiteOpenHelper helper;

    /** A null name keeps the database in memory. */
    public EventStore(Context context, String name, Clock clock, Config config) {
        this.clock = clock;
        this.config = config;
        this.helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                        + " priority INTEGER NOT NULL, UNIQUE (backend_name, priority))");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL"
                        + " REFERENCES transport_contexts(_id) ON DELETE CASCADE, transport_name TEXT NOT NULL,"
                        + " timestamp_ms INTEGER NOT NULL, payload BLOB)");
                db.execSQL("CREATE INDEX events_timestamp_ms ON events(timestamp_ms)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                        + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
                db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{EventStore.this.clock.getTime()});
            }

            // Nothing migrates here, unlike SQLiteEventStore, whose schema manager upgrades the
            // tables step by step.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs operation on the database in one transaction and returns its result. */
    public Object inTransaction(CursorFunction operation) {
        // Nothing here retries while the database is locked, unlike SQLiteEventStore, which
        // retries until a timeout.
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = operation.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies function to cursor and always closes the cursor. */
    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of context in transport_contexts, or null if it is not stored. */
    public static Long findContextId(SQLiteDatabase db, EventContext context) {
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority)});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the drop counter of (logSource, reason), creating it if needed. */
    public void recordDroppedEvents(long count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            int updated;
            try (SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count"
                    + " = events_dropped_count + ? WHERE log_source = ? AND reason = ?")) {
                update.bindLong(1, count);
                update.bindString(2, logSource);
                update.bindLong(3, reason.ordinal());
                updated = update.executeUpdateDelete();
            }
            if (updated == 0) {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insertOrThrow("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
