// Stand-in for Kotlin's CollectionsKt (list builders) under its shrunk name.
package R4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    /** listOf */
    public static <T> List<T> x(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
