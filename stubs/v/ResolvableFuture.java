// Stand-in for AndroidX concurrent's AbstractResolvableFuture: a future settled from outside (i = set, j = setException).
package v;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

public final class ResolvableFuture extends CompletableFuture<Object> {
    public boolean i(Object value) {
        return complete(value);
    }

    public boolean j(Throwable error) {
        return completeExceptionally(error);
    }

    /** True only when this call cancelled the future; false once it is done, cancelled before included. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return completeExceptionally(new CancellationException());
    }
}
