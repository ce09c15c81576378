/*
 * When the body runs, reports a captured exception to a ReplyCallback by calling its error method
 * with the code "ERR", the exception's message and null details. c copies the callback and
 * exception onto a new instance bound to a given continuation, and h builds and runs that copy.
 */
package app.mikrotik;

import callback.ReplyCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorReporter extends W4.h implements c5.p_2 {
    public final ReplyCallback $result;
    public final Exception $error;

    public ErrorReporter(ReplyCallback result, Exception error, Continuation completion) {
        super(2, completion);
        this.$result = result;
        this.$error = error;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new ErrorReporter(this.$result, this.$error, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((ErrorReporter) c((Continuation) completion, (CoroutineScope) scope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        // getMessage can return null, and that null is passed on unchanged as the message.
        this.$result.error("ERR", this.$error.getMessage(), null);
        return Unit.INSTANCE;
    }
}
