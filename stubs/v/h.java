// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer under its shrunk name: a tag, b future,
// c cancellation future, d attemptedSetting.
package v;

public final class h {
    public Object a;
    public j b;
    public ResolvableFuture c;
    public boolean d;
}
