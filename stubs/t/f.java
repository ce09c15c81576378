// Stand-in for AndroidX collection's ArraySet under its shrunk name: a set of unique items, here in insertion order.
package t;

import java.util.LinkedHashSet;

public final class f<E> extends LinkedHashSet<E> {
    public f(int capacity) {
        super(capacity);
    }
}
