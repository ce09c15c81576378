// Stand-in for datatransport's JobInfoScheduler: one JobScheduler job per transport context.
package scheduling;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import transport.EventContext;

import java.util.Objects;

public final class WorkScheduler {
    private static final long BASE_DELAY_MS = 30_000L;
    private static final long MAX_DELAY_MS = 86_400_000L;
    private final Context context;
    private final ComponentName service;

    public WorkScheduler(Context context, ComponentName service) {
        this.context = context;
        this.service = service;
    }

    /**
     * Schedules the upload job of ctx for the given attempt, with a delay doubling per attempt up
     * to a day; unless force is set, a pending job of the same or a later attempt is kept.
     */
    public void schedule(EventContext ctx, int attempt, boolean force) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // SQLiteEventStore's scheduler derives the id from an Adler32 checksum instead, so ids
        // differ from the library's.
        int jobId = Objects.hash(context.getPackageName(), ctx.backendName, ctx.priority);
        JobInfo pending = scheduler.getPendingJob(jobId);
        if (!force && pending != null && pending.getExtras().getInt("attemptNumber") >= attempt) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", ctx.backendName);
        extras.putInt("priority", ctx.priority);
        extras.putInt("attemptNumber", attempt);
        long delay = Math.min(BASE_DELAY_MS << Math.min(attempt - 1, 22), MAX_DELAY_MS);
        scheduler.schedule(new JobInfo.Builder(jobId, service).setExtras(extras)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setMinimumLatency(delay).build());
    }
}
