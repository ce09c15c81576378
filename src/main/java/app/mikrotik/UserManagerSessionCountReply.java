/*
 * Sends an int to a ReplyCallback as its success reply from a coroutine. invoke makes a copy bound
 * to the supplied continuation through c and runs invokeSuspend on it. invokeSuspend boxes the
 * value, reports it, and returns Unit.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserManagerSessionCountReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final int value;

    public UserManagerSessionCountReply(ReplyCallback replyCallback, int i, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.value = i;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        return new UserManagerSessionCountReply(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the second argument to Continuation and the first to CoroutineScope; any other
        // types throw ClassCastException.
        return ((UserManagerSessionCountReply) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Boxing turns the stored primitive into an Integer object; for example, 3 is sent as
        // Integer 3.
        this.callback.success(new Integer(this.value));
        return Unit.INSTANCE;
    }
}
