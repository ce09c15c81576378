/*
 * Passes a stored exception to a ReplyCallback as an error reply inside a coroutine. invoke goes
 * through c to get an instance bound to the supplied continuation and then calls invokeSuspend.
 * invokeSuspend reports the error and returns Unit without suspending.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HotspotUserCountErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final Exception error;

    public HotspotUserCountErrorReport(ReplyCallback replyCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.error = exc;
    }

    /**
     * Copies callback and error into a new instance; the second argument is not used.
     */
    public final Continuation c(Continuation continuation, Object obj) {
        return new HotspotUserCountErrorReport(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HotspotUserCountErrorReport) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The error code is always ERR, the message comes from the exception and may be null, and
        // details are null.
        this.callback.error("ERR", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
