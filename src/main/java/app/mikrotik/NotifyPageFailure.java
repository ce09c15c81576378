/*
 * Same pattern as NotifyLoginFailure, but it reports error code ERR_PAGE to pendingSource. The
 * sink is read when k runs, so an overview already cancelled by b() silently drops the error and k
 * returns null. A null exception message is passed on as null.
 */
package app.mikrotik;

import com.talvora.metex.MainActivity;
import q4.g_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyPageFailure extends W4.h implements c5.p_2 {
    public final MainActivity activity;
    public final Exception error;

    public NotifyPageFailure(MainActivity activity, Exception error, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new NotifyPageFailure(this.activity, this.error, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((NotifyPageFailure) c((Continuation) completion, coroutineScope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        g_2 sink = this.activity.pendingSource;
        Unit unit = null;
        if (sink != null) {
            sink.b("ERR_PAGE", this.error.getMessage(), null);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
