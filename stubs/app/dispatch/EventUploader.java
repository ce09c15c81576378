// Stand-in for datatransport's Uploader: only the fields its guarded steps read.
package app.dispatch;

import persistence.EventCleaner;
import persistence.MetricsStore;
import scheduling.WorkScheduler;

public final class EventUploader {
    public final EventCleaner eventStore;
    public final MetricsStore metricsStore;
    public final WorkScheduler workScheduler;

    public EventUploader(EventCleaner eventStore, MetricsStore metricsStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
        this.workScheduler = workScheduler;
    }
}
