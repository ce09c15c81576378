/*
 * Hands a list to a ReplyCallback as its success reply, run as a coroutine body. invoke uses c to
 * bind a new instance to the supplied continuation and then calls invokeSuspend. invokeSuspend
 * finishes without suspending.
 */
package app.mikrotik;

import callback.ReplyCallback;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ListReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    /**
     * The same reference goes to the callback; nothing here copies or checks it, so a null or
     * empty list is sent as it is.
     */
    public final List items;

    public ListReply(ReplyCallback replyCallback, List list, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.items = list;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        // Shares the list reference with the new instance rather than copying it.
        return new ListReply(this.callback, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListReply) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.callback.success(this.items);
        return Unit.INSTANCE;
    }
}
