// Stand-in for Play services' base binder proxy (internal.common zza) under its shrunk name.
package Z1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 {
    private final IBinder remote;
    private final String descriptor;

    /** mergedClassId is R8's id for the classes merged into this one; the proxy does not need it. */
    public a_2(IBinder remote, String descriptor, int mergedClassId) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A new data parcel, headed by the interface token. */
    protected final Parcel e() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data as transaction code and returns the reply after its exception header; data is recycled. */
    protected final Parcel d(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
