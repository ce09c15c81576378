/*
 * Delivers an int as the success reply of a ReplyCallback from inside a coroutine. invoke builds a
 * copy via c for the supplied continuation and runs invokeSuspend on it. invokeSuspend reports the
 * value in one step.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserManagerUserCountReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final int value;

    public UserManagerUserCountReply(ReplyCallback replyCallback, int i, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.value = i;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        // Copies callback and value into a new instance bound to the given continuation.
        return new UserManagerUserCountReply(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserManagerUserCountReply) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value, so success is called only on a normal resume.
        ResultKt.throwOnFailure(obj);
        this.callback.success(new Integer(this.value));
        return Unit.INSTANCE;
    }
}
