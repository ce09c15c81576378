/*
 * Re-queues an event context as a deferred task: when run, it asks the uploader's work scheduler
 * to schedule the context again with the attempt count raised by one.
 */
package app.dispatch;

import synchronization.GuardedTask;
import transport.EventContext;

public final class DeferredRetry implements GuardedTask {
    public final EventUploader store;
    public final int attempt;
    public final EventContext kind;

    public DeferredRetry(EventUploader store, EventContext context, int attempt) {
        this.store = store;
        this.kind = context;
        this.attempt = attempt;
    }

    @Override
    public final Object call() {
        this.store.workScheduler.schedule(this.kind, this.attempt + 1, false);
        return null;
    }
}
