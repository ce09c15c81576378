// Stand-in for Play services' parcel helper (internal.common zzc) under its shrunk name.
package c2;

import android.os.IInterface;
import android.os.Parcel;

public final class a_2 {
    /** Writes the interface's binder, or null. */
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
