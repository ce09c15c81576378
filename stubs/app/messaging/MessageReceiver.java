// Stand-in for AndroidX's IResultReceiver: the binder interface a MessengerParcel carries.
package app.messaging;

import android.os.IInterface;

public interface MessageReceiver extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
