// Stand-in for Firebase Messaging's WakeLockHolder: the completing side of a wakeful intent.
package messaging;

import android.content.Intent;

public final class WakefulIntents {
    public static final String EXTRA_WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    /** Marks a wakeful intent complete by clearing its wakeful extra. */
    public static void release(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
            // No wake lock is released.
            intent.putExtra(EXTRA_WAKEFUL, false);
        }
    }
}
