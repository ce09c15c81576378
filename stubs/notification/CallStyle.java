// Stand-in for AndroidX's NotificationCompat.CallStyle: its intents, button colours and action factory.
package notification;

import android.app.PendingIntent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.graphics.drawable.IconCompat;

public class CallStyle extends NotificationStyle {
    public PendingIntent declineIntent, hangUpIntent, answerIntent;
    public Integer declineButtonColor, answerButtonColor;
    public boolean isVideo;

    /**
     * Makes a call button: the title from titleRes in the given colour (else defaultColorRes), flagged
     * key_action_priority so the style's own buttons can be told from the builder's actions.
     */
    public NotificationAction makeAction(int iconRes, int titleRes, Integer color, int defaultColorRes, PendingIntent intent) {
        if (color == null) {
            color = config.context.getColor(defaultColorRes);
        }
        SpannableStringBuilder title = new SpannableStringBuilder(config.context.getResources().getString(titleRes));
        title.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        NotificationAction action = new NotificationAction();
        action.icon = IconCompat.createWithResource(config.context, iconRes);
        action.title = title;
        action.actionIntent = intent;
        action.extras.putBoolean("key_action_priority", true);
        return action;
    }
}
