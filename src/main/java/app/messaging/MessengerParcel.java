package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.n_2;

/**
 * Sending this object sends a binder; the receiving side talks back through it via onMessage.
 */
public class MessengerParcel implements Parcelable {
	public MessageReceiver messenger;
	/**
     * Receives a code and its data. Does nothing by default; subclasses may override it.
     * @param message		The identifier of the message.
     * @param returnData	The data associated with the message.
     */
	public void onMessage (int message, Bundle returnData) {}

	@Override
	public final int describeContents() {return 0;}

	@Override
	public final void writeToParcel (Parcel parcel, int flags) {
		// Synchronised so concurrent writes create only one receiver stub and all parcels carry
		// the same binder.
		synchronized (this) {
			if (messenger == null) {messenger = new MessageReceiverStub (this);}
			parcel.writeStrongBinder (messenger.asBinder ());
		}
	}

	public static final Creator <MessengerParcel> CREATOR = new n_2 (1);
}
