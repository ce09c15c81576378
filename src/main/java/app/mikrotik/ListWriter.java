/*
 * Hands its captured list to a ReplyCallback's success method when the body runs, and returns
 * Unit. c binds a fresh copy holding the same callback and list to a given continuation, and h
 * builds and runs that copy with Unit as the start value.
 */
package app.mikrotik;

import callback.ReplyCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ListWriter extends W4.h implements c5.p_2 {
    public final ReplyCallback $result;
    public final List $resultList;

    public ListWriter(ReplyCallback result, List resultList, Continuation completion) {
        super(2, completion);
        this.$result = result;
        this.$resultList = resultList;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new ListWriter(this.$result, this.$resultList, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((ListWriter) c((Continuation) completion, (CoroutineScope) scope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        // A failed resume result is rethrown here, before success can be called.
        ResultKt.throwOnFailure(result);
        this.$result.success(this.$resultList);
        return Unit.INSTANCE;
    }
}
