package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body reporting an exception to the callback; the same shape as the other error
 * reporters, and each run gets its own instance from c.
 */
public final class UserListErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    /**
     * Must be non-null; its message is read in invokeSuspend.
     */
    public final Exception error;

    public UserListErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation); UserListLoader gives a null continuation
        // and runs invokeSuspend itself.
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    /**
     * The scope argument is discarded; the copy shares callback and error.
     */
    public final Continuation c(Continuation continuation, Object obj) {
        return new UserListErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds a new instance to the continuation and runs it immediately; the scope is only
        // cast.
        return ((UserListErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failed resumption instead of reporting it through the callback.
        ResultKt.throwOnFailure(obj);
        // Error code is always "ERR"; a null exception message is forwarded unchanged.
        this.callback.error("ERR", this.error.getMessage(), null);
        // No suspension, so the run finishes right after the error call.
        return Unit.INSTANCE;
    }
}
