// Stand-in for kotlinx's Deferred under its shrunk name, handing on to the real one; g() is getCompleted().
package l5;

import kotlinx.coroutines.Deferred;

public final class z_2 {
    private final Deferred<?> deferred;

    public z_2(Deferred<?> deferred) {
        this.deferred = deferred;
    }

    /** The value of the finished deferred; rethrows its failure, and throws if it is still active. */
    public Object g() {
        return deferred.getCompleted();
    }
}
