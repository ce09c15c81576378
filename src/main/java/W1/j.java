/*
 * Binder proxy whose methods each get a Parcel from e() and write a V1.b_2 wrapper, a tag string
 * and an int into it. Each sends the parcel through d() with a fixed code and reads the reply's
 * strong binder back as a V1.a_2 via V1.b_2.N. The four methods differ only in the extra arguments
 * they write and in their codes: 2, 8, 4 and 7.
 */
package W1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class j extends Z1.a_2 {
    public j(IBinder binder, String service, int descriptor) {
        super(binder, service, descriptor);
    }

    public final V1.a_2 M(V1.b_2 wrapper, String tag, int flags) throws RemoteException {
        Parcel _data = e();
        c2.a_2.c(_data, wrapper);
        _data.writeString(tag);
        _data.writeInt(flags);
        Parcel _reply = d(_data, 2);
        V1.a_2 result = V1.b_2.N(_reply.readStrongBinder());
        // The reply parcel is recycled only after the binder has been read from it.
        _reply.recycle();
        return result;
    }

    public final V1.a_2 N(V1.b_2 wrapper, String tag, int flags, V1.b_2 filter) throws RemoteException {
        Parcel _data = e();
        c2.a_2.c(_data, wrapper);
        _data.writeString(tag);
        _data.writeInt(flags);
        // Parcel order is wrapper, tag, flags, then filter.
        c2.a_2.c(_data, filter);
        Parcel _reply = d(_data, 8);
        V1.a_2 result = V1.b_2.N(_reply.readStrongBinder());
        _reply.recycle();
        return result;
    }

    public final V1.a_2 O(V1.b_2 wrapper, String tag, int flags) throws RemoteException {
        Parcel _data = e();
        c2.a_2.c(_data, wrapper);
        _data.writeString(tag);
        _data.writeInt(flags);
        Parcel _reply = d(_data, 4);
        V1.a_2 result = V1.b_2.N(_reply.readStrongBinder());
        _reply.recycle();
        return result;
    }

    public final V1.a_2 P(V1.b_2 wrapper, String tag, boolean persist, long timestamp) throws RemoteException {
        Parcel _data = e();
        c2.a_2.c(_data, wrapper);
        _data.writeString(tag);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long
        // timestamp.
        _data.writeInt(persist ? 1 : 0);
        _data.writeLong(timestamp);
        Parcel _reply = d(_data, 7);
        V1.a_2 result = V1.b_2.N(_reply.readStrongBinder());
        _reply.recycle();
        return result;
    }
}
