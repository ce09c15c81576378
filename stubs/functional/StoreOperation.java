// Stand-in for the database step of datatransport's SQLiteEventStore.loadActiveContexts.
package functional;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import persistence.CursorFunction;
import transport.EventContext;

import java.util.ArrayList;
import java.util.List;

public final class StoreOperation implements CursorFunction {
    /** The shrinker's id of the merged lambda class this stands for. */
    public final int kind;

    public StoreOperation(int kind) {
        this.kind = kind;
    }

    /** The contexts that have at least one stored event. */
    @Override
    public Object apply(Object input) {
        List<EventContext> contexts = new ArrayList<>();
        try (Cursor cursor = ((SQLiteDatabase) input).rawQuery("SELECT DISTINCT t.backend_name, t.priority FROM transport_contexts AS t"
                + " JOIN events AS e ON e.context_id = t._id", new String[0])) {
            while (cursor.moveToNext()) {
                contexts.add(new EventContext(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return contexts;
    }
}
