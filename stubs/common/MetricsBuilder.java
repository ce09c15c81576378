// Stand-in for datatransport's ClientMetrics.Builder.
package common;

import events.ClientMetrics;
import events.DropReason;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MetricsBuilder {
    /** The shrinker's id of the merged class this stands for. */
    public final int kind;
    private long windowStartMs;
    private long windowEndMs;
    private final Map<String, Map<DropReason, Long>> dropped = new LinkedHashMap<>();

    public MetricsBuilder(int kind) {
        this.kind = kind;
    }

    public MetricsBuilder setWindow(long startMs, long endMs) {
        this.windowStartMs = startMs;
        this.windowEndMs = endMs;
        return this;
    }

    public MetricsBuilder addLogSource(String logSource, Map<DropReason, Long> counts) {
        Map<DropReason, Long> copy = new EnumMap<>(DropReason.class);
        copy.putAll(counts);
        dropped.put(logSource, copy);
        return this;
    }

    public ClientMetrics build() {
        return new ClientMetrics(windowStartMs, windowEndMs, dropped);
    }
}
