/*
 * Coroutine body that passes its list unchanged to c() on the activity's pendingSource sink. This
 * is the same sink that the ERR_PAGE and ERR_LOGIN notices use. The sink is read when k runs; if
 * it has been cleared, the list is dropped and k returns null rather than Unit.
 */
package app.mikrotik;

import com.talvora.metex.MainActivity;
import q4.g_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class SendListTask extends W4.h implements c5.p_2 {
    public final MainActivity activity;
    public final List list;

    public SendListTask(MainActivity activity, List list, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new SendListTask(this.activity, this.list, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SendListTask) c((Continuation) completion, coroutineScope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        g_2 sink = this.activity.pendingSource;
        Unit unit;
        if (sink != null) {
            sink.c(this.list);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
