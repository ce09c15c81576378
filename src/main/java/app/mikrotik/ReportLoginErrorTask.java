/*
 * Coroutine body that reports a login failure on the CPU-load stream. cpuLoadSink, when set,
 * receives error code ERR_LOGIN with the exception message, and stopPolling follows in every case.
 * It differs from ReportErrorTask only in the error code. It differs from NotifyLoginFailure by
 * using cpuLoadSink instead of pendingSource and by stopping polling.
 */
package app.mikrotik;

import com.talvora.metex.MainActivity;
import q4.g_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ReportLoginErrorTask extends W4.h implements c5.p_2 {
    public final MainActivity activity;
    public final Exception error;

    public ReportLoginErrorTask(MainActivity activity, Exception error, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new ReportLoginErrorTask(this.activity, this.error, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ReportLoginErrorTask task = (ReportLoginErrorTask) c((Continuation) completion, coroutineScope);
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
            sink.b("ERR_LOGIN", this.error.getMessage(), null);
        }
        activity.stopPolling();
        return Unit.INSTANCE;
    }
}
