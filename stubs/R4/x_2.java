// Stand-in for Kotlin's MapsKt (map builders) under its shrunk name.
package R4;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class x_2 {
    private x_2() {
    }

    /** toMap: insertion order, a repeated key keeps its last value. */
    public static Map S(List<Q4.c_2> pairs) {
        return MapsKt.toMap(pairs.stream().map(pair -> new Pair<>(pair.a, pair.b)).toList());
    }

    /** mapOf */
    public static Map Q(Q4.c_2... pairs) {
        return S(Arrays.asList(pairs));
    }
}
