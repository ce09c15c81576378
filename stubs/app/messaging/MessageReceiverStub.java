// Stand-in for AndroidX's ResultReceiver.MyResultReceiver: the local binder that hands each send on to onMessage.
package app.messaging;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MessageReceiverStub extends Binder implements MessageReceiver {
    private final MessengerParcel owner;

    public MessageReceiverStub(MessengerParcel owner) {
        this.owner = owner;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Transaction 1 is send(int message, Bundle data), the bundle preceded by a present flag. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int message = data.readInt();
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        owner.onMessage(message, bundle);
        return true;
    }
}
