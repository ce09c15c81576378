// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.SafeFuture under its shrunk name; q is its delegate.
package v;

public final class j {
    public final ResolvableFuture q = new ResolvableFuture();
}
