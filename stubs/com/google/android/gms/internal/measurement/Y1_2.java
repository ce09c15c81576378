// Stand-in for Kotlin's listOf(element) under the shrunk name R8 gave it.
package com.google.android.gms.internal.measurement;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Y1_2 {
    public static <T> List<T> n(T element) {
        return CollectionsKt.listOf(element);
    }
}
