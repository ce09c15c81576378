// Stand-in for Kotlin's StringsKt under its shrunk name.
package k5;

import java.util.List;

import kotlin.text.StringsKt;

public final class n_2 {
    private n_2() {
    }

    /** startsWith */
    public static boolean Y(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /** split; bit 4 of defaultsMask means the limit was left at its default, 0 (no limit). */
    public static List X(CharSequence text, String[] delimiters, int limit, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, (defaultsMask & 4) != 0 ? 0 : limit);
    }

    /** removePrefix */
    public static String Z(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** substringBefore; the whole text when the delimiter is absent. */
    public static String b0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** toLongOrNull */
    public static Long c0(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /** isBlank */
    public static boolean P(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim */
    public static CharSequence d0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** contains */
    public static boolean G(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
