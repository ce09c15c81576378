// Stand-in for datatransport's WorkInitializer.
package app.dispatch;

import persistence.EventCleaner;
import scheduling.WorkScheduler;

public final class EventRescheduler {
    public final EventCleaner eventStore;
    public final WorkScheduler workScheduler;

    public EventRescheduler(EventCleaner eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
