/*
 * Sends a stored exception to a ReplyCallback as an error reply from within a coroutine. invoke
 * calls c to get a copy bound to the supplied continuation, then runs invokeSuspend on that copy.
 * invokeSuspend reports the error in one step.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OverviewCardsErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final Exception error;

    public OverviewCardsErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        // Builds the copy that invoke runs, so each invocation works on its own instance.
        return new OverviewCardsErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OverviewCardsErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null error field would throw NullPointerException here, because getMessage is called
        // on it.
        this.callback.error("ERR", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
