/*
 * Delivers a list to a ReplyCallback as a success reply inside a coroutine. invoke uses c to make
 * an instance tied to the supplied continuation and runs invokeSuspend on it. invokeSuspend passes
 * the list on and returns Unit without suspending.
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

public final class OverviewCardsReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    /**
     * Passed on by reference, so later changes made to this list by other code remain visible to
     * whoever holds the reply.
     */
    public final List items;

    public OverviewCardsReply(ReplyCallback replyCallback, List list, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.items = list;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        return new OverviewCardsReply(this.callback, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OverviewCardsReply) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // No filtering or conversion is applied; an empty list is sent as a normal success reply.
        this.callback.success(this.items);
        return Unit.INSTANCE;
    }
}
