/*
 * Reports a stored exception to a ReplyCallback as an error reply from inside a coroutine. invoke
 * uses c to build a fresh copy bound to the given continuation, then runs invokeSuspend on it
 * once. invokeSuspend finishes without suspending.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CpuLoadErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final Exception error;

    public CpuLoadErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    /**
     * Returns a new instance tied to the given continuation; the scope argument is ignored, so
     * callback and error carry over unchanged.
     */
    public final Continuation c(Continuation continuation, Object obj) {
        return new CpuLoadErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CpuLoadErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Sends the fixed code ERR with the exception's message, which can be null, and no details
        // object.
        this.callback.error("ERR", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
