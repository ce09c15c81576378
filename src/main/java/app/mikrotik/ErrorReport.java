/*
 * Turns a stored exception into an error reply on a ReplyCallback, run as a coroutine body. invoke
 * creates a fresh instance through c for the given continuation and executes invokeSuspend on it
 * with Unit.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    /**
     * Only this exception's message reaches the callback; the exception itself is never rethrown
     * here.
     */
    public final Exception error;

    public ErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        return new ErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed Result, so in that case the callback
        // is never reached.
        ResultKt.throwOnFailure(obj);
        this.callback.error("ERR", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
