/*
 * Passes a stored exception to a ReplyCallback as an error reply in a coroutine. invoke uses c to
 * create an instance tied to the given continuation and calls invokeSuspend on it. invokeSuspend
 * reports the error and returns Unit without suspending.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserManagerUserCountErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final Exception error;

    public UserManagerUserCountErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        // Returns a fresh instance carrying the same callback and error; the scope argument is
        // unused.
        return new UserManagerUserCountErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserManagerUserCountErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Sends the error code ERR, the exception's message, which may be null, and a null details
        // value.
        this.callback.error("ERR", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
