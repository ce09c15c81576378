// Stand-in for Kotlin's EmptyMap under its shrunk name.
package R4;

import java.util.Map;

public final class u_2 {
    public static final Map p = kotlin.collections.MapsKt.emptyMap();

    private u_2() {
    }
}
