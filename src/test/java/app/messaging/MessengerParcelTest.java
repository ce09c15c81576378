package app.messaging;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessengerParcelTest {
    /**
     * Writes the layout MessageReceiver reads: interface token, message code, then 1 and the
     * bundle, or 0 alone when there is none.
     */
    private static void send(MessengerParcel to, int message, Bundle data) throws Exception {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(MessageReceiver.DESCRIPTOR);
        p.writeInt(message);
        p.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(p, 0);
        }
        p.setDataPosition(0);
        to.messenger.asBinder().transact(IBinder.FIRST_CALL_TRANSACTION, p, null, IBinder.FLAG_ONEWAY);
    }

    @Test
    public void receiverTalksBackThroughTheParcel() throws Exception {
        List<Object> got = new ArrayList<>();
        MessengerParcel sender = new MessengerParcel() {
            @Override
            public void onMessage(int message, Bundle returnData) {
                got.add(message);
                got.add(returnData);
            }
        };
        Parcel p = Parcel.obtain();
        sender.writeToParcel(p, 0);
        p.setDataPosition(0);
        MessengerParcel copy = MessengerParcel.CREATOR.createFromParcel(p);
        // The round trip keeps the same binder, so messages sent to the copy reach the sender's
        // onMessage.
        assertSame(sender.messenger.asBinder(), copy.messenger.asBinder());

        Bundle data = new Bundle();
        data.putString("k", "v");
        send(copy, 7, data);
        send(copy, 8, null);
        assertEquals(7, got.get(0));
        assertEquals("v", ((Bundle) got.get(1)).getString("k"));
        assertEquals(8, got.get(2));
        // A 0 flag arrives as a null bundle.
        assertNull(got.get(3));
    }
}
