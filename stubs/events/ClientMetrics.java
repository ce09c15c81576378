// Stand-in for datatransport's ClientMetrics, cut down to the time window and the drop counters.
package events;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClientMetrics {
    public static final int version = 1;

    public final long windowStartMs;
    public final long windowEndMs;
    /** Per log source, the number of events dropped for each reason. */
    public final Map<String, Map<DropReason, Long>> droppedByLogSource;

    public ClientMetrics(long windowStartMs, long windowEndMs, Map<String, Map<DropReason, Long>> droppedByLogSource) {
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        Map<String, Map<DropReason, Long>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Map<DropReason, Long>> entry : droppedByLogSource.entrySet()) {
            copy.put(entry.getKey(), Collections.unmodifiableMap(entry.getValue()));
        }
        this.droppedByLogSource = Collections.unmodifiableMap(copy);
    }
}
