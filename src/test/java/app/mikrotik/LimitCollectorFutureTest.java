package app.mikrotik;

import static org.junit.Assert.*;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CompletableDeferredKt;

import org.junit.Test;

public class LimitCollectorFutureTest {
    /**
     * Each completer starts with a tag and a fresh future, so every case below can check which
     * references settling clears.
     */
    private static v.h completer() {
        v.h completer = new v.h();
        completer.a = "tag";
        completer.b = new v.j();
        return completer;
    }

    @Test
    public void settlesFutureFromDeferred() throws Exception {
        v.h set = completer();
        v.j future = set.b;
        new LimitCollector(set, 1, CompletableDeferredKt.CompletableDeferred("value")).invoke(null);
        assertEquals("value", future.q.get());
        assertTrue(set.d);
        assertNull(set.a);
        assertNull(set.b);

        v.h failed = completer();
        future = failed.b;
        IllegalStateException error = new IllegalStateException("x");
        // A plain throwable fails the future; get wraps it in an ExecutionException whose cause is
        // that same instance.
        new LimitCollector(failed, 1, null).invoke(error);
        assertSame(error, assertThrows(ExecutionException.class, future.q::get).getCause());
        assertNull(failed.b);

        v.h cancelled = completer();
        future = cancelled.b;
        // A CancellationException cancels the future instead of failing it.
        new LimitCollector(cancelled, 1, null).invoke(new CancellationException());
        assertTrue(future.q.isCancelled());
        assertNull(cancelled.b);

        // A future settled before keeps its completer's references.
        v.h late = completer();
        // Settling first makes the collector's value lose: "early" stays, and the tag and future
        // are kept, though d still becomes true.
        late.b.q.i("early");
        new LimitCollector(late, 1, CompletableDeferredKt.CompletableDeferred("value")).invoke(null);
        assertTrue(late.d);
        assertEquals("tag", late.a);
        assertEquals("early", late.b.q.get());
    }
}
