// Stand-in for Firestore's util.Logger, which R8 merged into a short-named class.
package android.support.v4.media.session;

import android.util.Log;

public final class DebugLog {
    /** Logs the formatted message; level 1 is DEBUG, any other WARN (unboxed enum ordinals + 1). */
    public static void log(int level, String tag, String format, Object... args) {
        String message = String.format(format, args);
        // Every level is logged here, while Firestore's Logger drops messages below its set level.
        if (level == 1) {
            Log.d(tag, message);
        } else {
            Log.w(tag, message);
        }
    }
}
