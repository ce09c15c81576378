/*
 * Reports a router's model and version to a ReplyCallback as a success map inside a coroutine.
 * invoke builds a fresh instance through c for the given continuation and runs invokeSuspend.
 * invokeSuspend reads both fields of the stored RouterInfo and returns Unit.
 */
package app.mikrotik;

import callback.ReplyCallback;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;

public final class ModelInfoReply extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReplyCallback callback;
    public final RouterInfo info;

    public ModelInfoReply(ReplyCallback replyCallback, RouterInfo routerInfo, Continuation continuation) {
        super(2, continuation);
        this.callback = replyCallback;
        this.info = routerInfo;
    }

    public final Continuation c(Continuation continuation, Object obj) {
        // The scope argument is dropped and only the RouterInfo and callback carry over.
        return new ModelInfoReply(this.callback, this.info, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModelInfoReply) c((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Builds a two-entry map keyed model and version; for example, the model and version
        // fields of info become the values under those keys. A null info throws
        // NullPointerException before the callback runs.
        this.callback.success(MapsKt.mapOf(new Pair("model", this.info.model), new Pair("version", this.info.version)));
        return Unit.INSTANCE;
    }
}
