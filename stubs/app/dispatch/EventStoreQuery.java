// Stand-in for the database step of datatransport's SQLiteEventStore.loadBatch: the stored events of one context.
package app.dispatch;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import persistence.CursorFunction;
import persistence.EventStore;
import transport.EventContext;

import java.util.ArrayList;
import java.util.List;

public final class EventStoreQuery implements CursorFunction {
    /** The shrinker's id of the merged lambda class this stands for. */
    public final int kind;
    public final EventStore store;
    public final EventContext context;

    public EventStoreQuery(EventStore store, int kind, EventContext context) {
        this.store = store;
        this.kind = kind;
        this.context = context;
    }

    /** The context's events in stored order, each as ContentValues of its columns; empty if the context is unknown. */
    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        List<ContentValues> events = new ArrayList<>();
        Long contextId = EventStore.findContextId(db, context);
        if (contextId == null) {
            return events;
        }
        try (Cursor cursor = db.rawQuery("SELECT _id, transport_name, timestamp_ms, payload FROM events WHERE context_id = ? ORDER BY _id",
                new String[]{contextId.toString()})) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("_id", cursor.getLong(0));
                values.put("transport_name", cursor.getString(1));
                values.put("timestamp_ms", cursor.getLong(2));
                values.put("payload", cursor.getBlob(3));
                events.add(values);
            }
        }
        return events;
    }
}
