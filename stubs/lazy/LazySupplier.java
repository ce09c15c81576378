// Stand-in for the memoizing Supplier that Firestore's IndexBackfiller holds.
package lazy;

import supply.Supplier;

/** Runs its source on the first get() and hands out that same value afterwards. */
public final class LazySupplier implements Supplier {
    private Supplier source;
    private Object value;

    public LazySupplier(Supplier source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
