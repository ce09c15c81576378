// Stand-in for the cursor step of datatransport's SQLiteEventStore.loadClientMetrics.
package persistence;

import android.database.Cursor;

import common.MetricsBuilder;
import events.DropReason;

import java.util.EnumMap;
import java.util.Map;

public final class MetricsCursorReader implements CursorFunction {
    /** The shrinker's id of the merged lambda class this stands for. */
    public final int kind;
    private final EventStore store;
    private final Map map;
    private final MetricsBuilder builder;

    public MetricsCursorReader(EventStore store, Map map, MetricsBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    /** Reads the drop counter rows into the map and the builder, sets the window and builds the metrics. */
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        DropReason[] reasons = DropReason.values();
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int value = cursor.getInt(1);
            DropReason reason = value >= 0 && value < reasons.length ? reasons[value] : DropReason.REASON_UNKNOWN;
            Map<DropReason, Long> counts = (Map<DropReason, Long>) map.get(logSource);
            if (counts == null) {
                counts = new EnumMap<>(DropReason.class);
                map.put(logSource, counts);
            }
            counts.merge(reason, cursor.getLong(2), Long::sum);
        }
        for (Map.Entry<String, Map<DropReason, Long>> entry : ((Map<String, Map<DropReason, Long>>) map).entrySet()) {
            builder.addLogSource(entry.getKey(), entry.getValue());
        }
        long start;
        try (Cursor state = store.getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", new String[0])) {
            state.moveToNext();
            start = state.getLong(0);
        }
        // Unlike SQLiteEventStore, no global storage metrics or app namespace are set here.
        return builder.setWindow(start, store.clock.getTime()).build();
    }
}
