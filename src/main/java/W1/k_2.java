/*
 * Binder proxy with two methods that write wrapper, tag, flags and filter into a Parcel from e(),
 * in that order. Each sends the parcel through d() and reads a V1.a_2 back from the reply's strong
 * binder. The two methods are identical except for the code they pass to d(): 2 for M and 3 for N.
 */
package W1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class k_2 extends Z1.a_2 {
    public k_2(IBinder binder, String service, int descriptor) {
        super(binder, service, descriptor);
    }

    public final V1.a_2 M(V1.b_2 wrapper, String tag, int flags, V1.b_2 filter) throws RemoteException {
        Parcel _data = e();
        c2.a_2.c(_data, wrapper);
        _data.writeString(tag);
        _data.writeInt(flags);
        c2.a_2.c(_data, filter);
        Parcel _reply = d(_data, 2);
        V1.a_2 result = V1.b_2.N(_reply.readStrongBinder());
        _reply.recycle();
        return result;
    }

    public final V1.a_2 N(V1.b_2 wrapper, String tag, int flags, V1.b_2 filter) throws RemoteException {
        Parcel _data = e();
        c2.a_2.c(_data, wrapper);
        _data.writeString(tag);
        _data.writeInt(flags);
        c2.a_2.c(_data, filter);
        Parcel _reply = d(_data, 3);
        V1.a_2 result = V1.b_2.N(_reply.readStrongBinder());
        _reply.recycle();
        return result;
    }
}
