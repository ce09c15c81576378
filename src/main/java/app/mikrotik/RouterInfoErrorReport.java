/*
 * Turns a stored exception into an error reply on a ReplyCallback, run as a coroutine body. invoke
 * binds a new instance to the given continuation through c and calls invokeSuspend. invokeSuspend
 * sends the error once and finishes without suspending.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RouterInfoErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final Exception error;

    public RouterInfoErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        // Creates the instance that invoke actually executes; the second parameter is ignored.
        return new RouterInfoErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouterInfoErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value is a failed Result, its exception is thrown here and no reply is
        // sent.
        ResultKt.throwOnFailure(obj);
        this.callback.error("ERR", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
