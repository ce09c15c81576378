/*
 * Delivers a double as the success reply of a ReplyCallback from inside a coroutine. invoke copies
 * the lambda through c with the supplied continuation and runs invokeSuspend on that copy.
 * invokeSuspend completes in a single step.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DoubleReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final double value;

    public DoubleReply(ReplyCallback replyCallback, double d, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.value = d;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        return new DoubleReply(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope and the second to Continuation, so passing
        // them in the other order throws ClassCastException.
        return ((DoubleReply) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The primitive is boxed into a Double before it is handed over.
        this.callback.success(new Double(this.value));
        return Unit.INSTANCE;
    }
}
