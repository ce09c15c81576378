// Stand-in for Kotlin's Unit under its shrunk name: a is the one value of a body with nothing to return.
package Q4;

public final class h {
    public static final h a = new h();

    private h() {
    }
}
