// Stand-in for Kotlin's StringsKt (number parsing) under its shrunk name.
package k5;

public final class l_2 {
    private l_2() {
    }

    /** toDoubleOrNull */
    public static Double F(String text) {
        return kotlin.text.StringsKt.toDoubleOrNull(text);
    }
}
