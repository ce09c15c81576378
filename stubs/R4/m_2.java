// Stand-in for Kotlin's CollectionsKt (size hints) under its shrunk name.
package R4;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    /** collectionSizeOrDefault(10) */
    public static int z(Iterable elements) {
        return CollectionsKt.collectionSizeOrDefault(elements, 10);
    }
}
