// Stand-in for Kotlin's SuspendLambda under its shrunk name: c = create, k = invokeSuspend.
package W4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h extends SuspendLambda {
    public h(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** A copy of this body bound to completion. */
    public abstract Continuation c(Continuation completion, Object value);

    /** Runs the body with the result it is resumed with. */
    public abstract Object k(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return k(result);
    }
}
