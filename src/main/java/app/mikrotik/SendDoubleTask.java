/*
 * k boxes the stored value and passes it to c() on cpuLoadSink. When the sink is null, the value
 * is dropped and k returns null instead of Unit. c() rebuilds the task for a new continuation, and
 * h() runs it immediately with Unit.
 */
package app.mikrotik;

import com.talvora.metex.MainActivity;
import q4.g_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine step that pushes one double to the activity's CPU-load sink.
 */
public final class SendDoubleTask extends W4.h implements c5.p_2 {
    public final MainActivity activity;
    public final double value;

    public SendDoubleTask(MainActivity activity, double value, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new SendDoubleTask(this.activity, this.value, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SendDoubleTask) c((Continuation) completion, coroutineScope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        // The sink is read when k runs, not when the task was built, so a sink cleared in between
        // means the value is lost.
        g_2 sink = this.activity.cpuLoadSink;
        Unit unit;
        if (sink != null) {
            sink.c(new Double(this.value));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
