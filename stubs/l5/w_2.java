// Stand-in for kotlinx.coroutines' builders under their shrunk name: a = CoroutineScope, k = launch, s = withContext.
package l5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class w_2 {
    private w_2() {
    }

    /** CoroutineScope(context) */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** launch: starts block in scope at once and returns its job. */
    public static Job k(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /**
     * withContext: runs the body in context, handing it the scope; returns the body's result, or the
     * suspension marker while continuation waits for it.
     */
    public static Object s(CoroutineContext context, c5.p_2 block, Continuation continuation) {
        return BuildersKt.withContext(context, (scope, completion) -> block.h(scope, null), continuation);
    }
}
