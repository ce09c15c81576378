/*
 * Single-argument function that casts its input to a Map and returns String.valueOf of one entry.
 * Mode 0 reads the source entry, and any other mode reads username. A missing key yields the
 * string "null", so the result is never null; a non-Map input throws ClassCastException.
 */
package app.mikrotik;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import d5.g_2;

public final class KeyExtractor extends Lambda<Object> implements Function1<Object, Object> {
    public static final KeyExtractor sourceExtractor = new KeyExtractor(1, 0);
    public static final KeyExtractor usernameExtractor = new KeyExtractor(1, 1);
    public final int mode;

    public KeyExtractor(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object item) {
        int mode = this.mode;
        Map it = (Map) item;
        switch (mode) {
            case 0:
                g_2.e(it, "it");
                return String.valueOf(it.get("source"));
            default:
                g_2.e(it, "it");
                return String.valueOf(it.get("username"));
        }
    }
}
