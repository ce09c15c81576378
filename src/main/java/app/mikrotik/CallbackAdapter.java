/*
 * Connects an h callback to stream setup on a MainActivity, or to a plain field on an X3.b_2. For
 * kinds 0 and 1, a() stores the incoming sink on the activity, opens a new NotificationBuilder to
 * the activity's host and port, and launches a streaming task on a scope built from the IO
 * dispatcher. b() tears down the matching state. For any other kind, the target's w field just
 * holds the sink until b() clears it.
 */
package app.mikrotik;

import notification.NotificationBuilder;
import com.talvora.metex.MainActivity;
import q4.g_2;
import q4.h;

import java.util.Map;
import l5.w_2;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

// kind selects which stream this handler serves.
public final class CallbackAdapter implements h {
    /**
     * For kinds 0 and 1 this is cast to MainActivity, and for any other kind to X3.b_2. If kind
     * and target type disagree, the casts in a() and b() throw ClassCastException.
     */
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object object, g_2 source) {
        // Listen: kind 0 opens the CPU-load stream, kind 1 the overview stream, others just store
        // the source.
        switch (this.kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) this.target;
                    // ReportErrorTask, ReportLoginErrorTask and SendDoubleTask deliver their
                    // results through cpuLoadSink.
                    activity.cpuLoadSink = source;
                    activity.subscription = new NotificationBuilder(activity.host, activity.port);
                    // The launched job is not stored, so b() for kind 0 stops the stream through
                    // stopPolling rather than by cancelling a job.
                    w_2.k(w_2.a(Dispatchers.getIO()), new CpuLoadStreamTask(activity));
                    return;
                }
            case 1:
                {
                    MainActivity activity = (MainActivity) this.target;
                    activity.pendingSource = source;
                    Integer batchSizeValue = null;
                    Map arguments;
                    // Non-Map arguments, including null, are treated as an empty map, so every
                    // lookup below falls back to its default.
                    if (object instanceof Map) {
                        arguments = (Map) object;
                    } else {
                        arguments = null;
                    }
                    if (arguments == null) {
                        arguments = MapsKt.emptyMap();
                    }
                    Object sourceArgument = arguments.get("source");
                    String sourceName;
                    if (sourceArgument instanceof String) {
                        sourceName = (String) sourceArgument;
                    } else {
                        sourceName = null;
                    }
                    // The defaults are source "all", query null, status -1 and batchSize 300. A
                    // value of the wrong type also falls back to its default: status passed as a
                    // Long, or batchSize passed as the string "50", is ignored.
                    String sourceFilter = sourceName == null ? "all" : sourceName;
                    Object queryArgument = arguments.get("query");
                    String query = queryArgument instanceof String ? (String) queryArgument : null;
                    Object statusArgument = arguments.get("status");
                    Integer statusValue;
                    if (statusArgument instanceof Integer) {
                        statusValue = (Integer) statusArgument;
                    } else {
                        statusValue = null;
                    }
                    int status = statusValue != null ? statusValue.intValue() : -1;
                    Object batchSizeArgument = arguments.get("batchSize");
                    if (batchSizeArgument instanceof Integer) {
                        batchSizeValue = (Integer) batchSizeArgument;
                    }
                    int batchSize = batchSizeValue != null ? batchSizeValue.intValue() : 300;
                    activity.overviewSubscription = new NotificationBuilder(activity.host, activity.port);
                    // The job is kept in overviewJob so that b() can cancel it.
                    activity.overviewJob = w_2.k(w_2.a(Dispatchers.getIO()), new OverviewStreamTask((MainActivity) this.target, batchSize, sourceFilter, query, status));
                    return;
                }
            default:
                ((X3.b_2) this.target).w = source;
                return;
        }
    }

    @Override
    public final void b() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    ((MainActivity) target).stopPolling();
                    return;
                }
            case 1:
                {
                    MainActivity activity = (MainActivity) target;
                    // Teardown cancels the job, clears pendingSource and closes the connection.
                    // Each step tolerates a null field, so calling b() without an earlier a() does
                    // nothing harmful.
                    Job job = activity.overviewJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    activity.overviewJob = null;
                    activity.pendingSource = null;
                    NotificationBuilder connection = activity.overviewSubscription;
                    if (connection != null) {
                        connection.close();
                    }
                    activity.overviewSubscription = null;
                    return;
                }
            default:
                ((X3.b_2) target).w = null;
                return;
        }
    }
}
