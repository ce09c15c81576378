// Stand-in for Firestore's util.Assert.
package util;

public final class Assert {
    /** Always throws: callers rely on it never returning. */
    public static void fail(String message) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
    }
}
