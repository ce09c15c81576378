// Stand-in for Gson ReflectionHelper's record helper; only its type is used.
package com.google.android.gms.internal.measurement;

public final class AccessHelper {
}
