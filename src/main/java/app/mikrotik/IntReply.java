/*
 * Sends an int as the success reply of a ReplyCallback from a coroutine. invoke makes a fresh copy
 * through c with the given continuation and runs invokeSuspend on it. invokeSuspend reports the
 * value and returns Unit at once.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IntReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    /**
     * Held as a primitive and boxed into an Integer only when the reply is sent.
     */
    public final int value;

    public IntReply(ReplyCallback replyCallback, int i, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.value = i;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        return new IntReply(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntReply) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Runs only after throwOnFailure has passed, that is when the resume value is not a
        // failure.
        this.callback.success(new Integer(this.value));
        return Unit.INSTANCE;
    }
}
