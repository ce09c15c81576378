/*
 * Answers one of two queries about an event context using the uploader's event store. Kind 0
 * reports whether any stored event belongs to the context. Every other kind runs an
 * EventStoreQuery of kind 2 for the context inside a store transaction and returns its Iterable
 * result.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import persistence.EventStore;
import synchronization.GuardedTask;
import transport.EventContext;

public final class EventContextQuery implements GuardedTask {
    public final int kind;
    public final EventContext key;
    public final EventUploader owner;

    public EventContextQuery(EventUploader uploader, EventContext context, int kind) {
        this.kind = kind;
        this.owner = uploader;
        this.key = context;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                EventContext key = this.key;
                EventStore store = (EventStore) this.owner.eventStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    Long contextId = EventStore.findContextId(database, key);
                    Boolean found;
                    // A context with no stored id cannot own events, so the events table is not
                    // queried and the answer is false.
                    if (contextId == null) {
                        found = Boolean.FALSE;
                    } else {
                        // LIMIT 1 is enough because only whether a row exists matters, not how
                        // many rows there are.
                        Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            found = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                    return found;
                } finally {
                    database.endTransaction();
                }
            default:
                EventStore eventStore = (EventStore) this.owner.eventStore;
                return (Iterable) eventStore.inTransaction(new EventStoreQuery(eventStore, 2, this.key));
        }
    }
}
