// Stand-in for AndroidX's NotificationCompatBuilder.Api24Impl: platform calls added in API 24.
package notification;

import android.app.Notification;

public final class NotificationApi24 {
    public static void clearRemoteInputHistory(Notification.Builder builder) {
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
        builder.setAllowGeneratedReplies(allow);
    }
}
