// Stand-in for R8's enum-unboxing helper: an unboxed enum is its ordinal plus one, 0 being null.
package x;

public final class h {
    /** Returns the ordinal of an unboxed enum value; 0 (null) throws NullPointerException. */
    public static int d(int unboxed) {
        if (unboxed == 0) {
            throw null;
        }
        return unboxed - 1;
    }
}
