// Stand-in for AndroidX's NotificationCompat.Style: config is the builder the style decorates.
package notification;

public abstract class NotificationStyle {
    public NotificationConfig config;
}
