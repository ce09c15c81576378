// Stand-in for AndroidX's NotificationCompat.Builder, kept as the plain settings NotificationBuilder reads.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public class NotificationConfig {
    public Context context;
    public String channelId;
    public Notification notification = new Notification();
    public CharSequence contentTitle, contentText, subText;
    public PendingIntent contentIntent, fullScreenIntent;
    public int number, progressMax, progress, priority, groupAlertBehavior, color, visibility;
    public boolean progressIndeterminate, useChronometer, localOnly, groupSummary, colorizedSet, colorized, silent;
    public boolean showWhen = true, allowSystemContextualActions = true;
    public IconCompat largeIcon;
    public NotificationStyle style;
    public ArrayList<NotificationAction> actions = new ArrayList<>(), invisibleActions = new ArrayList<>();
    public ArrayList<String> people = new ArrayList<>();
    public ArrayList<NotificationPerson> persons = new ArrayList<>();
    public Bundle extras;
    public String groupKey, category, shortcutId;
    public long timeoutAfter;
}
