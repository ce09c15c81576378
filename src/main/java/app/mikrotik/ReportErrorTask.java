/*
 * Runs with the activity and the exception to report. If cpuLoadSink is set, it receives error
 * code ERR and the exception message, which may be null and is passed on as is. h always returns
 * Unit, regardless of what k returns.
 */
package app.mikrotik;

import com.talvora.metex.MainActivity;
import q4.g_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine step that reports an error to the CPU-load sink and then stops polling.
 */
public final class ReportErrorTask extends W4.h implements c5.p_2 {
    public final MainActivity activity;
    public final Exception error;

    public ReportErrorTask(MainActivity activity, Exception error, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new ReportErrorTask(this.activity, this.error, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ReportErrorTask task = (ReportErrorTask) c((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        task.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.activity;
        g_2 sink = activity.cpuLoadSink;
        if (sink != null) {
            sink.b("ERR", this.error.getMessage(), null);
        }
        // stopPolling runs even when the sink was already cleared, so polling stops after any
        // reported error.
        activity.stopPolling();
        return Unit.INSTANCE;
    }
}
