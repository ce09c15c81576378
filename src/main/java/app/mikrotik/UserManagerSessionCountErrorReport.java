/*
 * Reports a stored exception to a ReplyCallback as an error reply inside a coroutine. invoke gets
 * a fresh instance from c for the supplied continuation and then runs invokeSuspend. invokeSuspend
 * forwards the error message and completes in a single step.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserManagerSessionCountErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    /**
     * Only getMessage is read from it, so the exception's type and stack trace do not reach the
     * callback.
     */
    public final Exception error;

    public UserManagerSessionCountErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        return new UserManagerSessionCountErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserManagerSessionCountErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The code argument is the constant ERR, and the third argument is null, so only the
        // message varies between replies.
        this.callback.error("ERR", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
