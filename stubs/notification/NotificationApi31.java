// Stand-in for AndroidX's NotificationCompatBuilder.Api31Impl: a platform call added in API 31.
package notification;

import android.app.Notification;

public final class NotificationApi31 {
    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}
