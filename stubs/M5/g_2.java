// Stand-in for two classes R8 merged under one name: Kotlin's checkRadix (p) and the base of AndroidX's
// WindowInsetsControllerCompat.Impl (I = setAppearanceLightStatusBars, H = setAppearanceLightNavigationBars).
package M5;

import kotlin.text.CharsKt;

public abstract class g_2 {
    /** Returns radix when it is in 2..36, else throws IllegalArgumentException. */
    public static int p(int radix) {
        return CharsKt.checkRadix(radix);
    }

    public abstract void I(boolean light);

    public abstract void H(boolean light);
}
