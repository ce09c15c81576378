// Stand-in for AndroidX's NotificationCompatBuilder.Api29Impl and RemoteInput.Api29Impl: platform calls added in API 29.
package notification;

import android.app.Notification;
import android.app.RemoteInput;

public final class NotificationApi29 {
    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void setContextual(Notification.Action.Builder builder, boolean isContextual) {
        builder.setContextual(isContextual);
    }

    public static void applyEditChoicesBeforeSending(RemoteInput.Builder builder) {
        // Fixed to AUTO; AndroidX passes the input's own setting.
        builder.setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_AUTO);
    }
}
