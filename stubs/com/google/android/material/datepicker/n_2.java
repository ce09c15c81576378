// Stand-in for an R8-merged Parcelable.Creator: kind 1 is AndroidX ResultReceiver's CREATOR, reading back the
// receiver binder (the local stub in process, else a proxy holding the binder).
package com.google.android.material.datepicker;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.messaging.MessageReceiver;
import app.messaging.MessengerParcel;

public final class n_2 implements Parcelable.Creator<MessengerParcel> {
    /** kind picks one of the merged creators; only kind 1 is used, so there is nothing to keep. */
    public n_2(int kind) {
    }

    @Override
    public MessengerParcel createFromParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        MessengerParcel parcel = new MessengerParcel();
        if (binder != null) {
            IInterface local = binder.queryLocalInterface(MessageReceiver.DESCRIPTOR);
            parcel.messenger = local instanceof MessageReceiver ? (MessageReceiver) local : () -> binder;
        }
        return parcel;
    }

    @Override
    public MessengerParcel[] newArray(int size) {
        return new MessengerParcel[size];
    }
}
