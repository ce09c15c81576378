// Stand-in for Kotlin's CollectionsKt (list operations) under its shrunk name.
package R4;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class k_2 {
    private k_2() {
    }

    /** drop(1): every element but the first. */
    public static <T> List<T> C(Iterable<T> elements) {
        return CollectionsKt.drop(elements, 1);
    }

    /** getOrNull */
    public static <T> T E(int index, List<T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * joinToString; bits 1, 2, 4 and 32 of defaultsMask leave separator (", "), prefix, postfix and
     * transform at their defaults.
     */
    public static String G(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaultsMask) {
        return CollectionsKt.joinToString(elements, (defaultsMask & 1) != 0 ? ", " : separator,
                (defaultsMask & 2) != 0 ? "" : prefix, (defaultsMask & 4) != 0 ? "" : postfix, -1, "...",
                (defaultsMask & 32) != 0 || transform == null ? null : item -> (CharSequence) transform.invoke(item));
    }
}
