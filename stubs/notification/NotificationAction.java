// Stand-in for AndroidX's NotificationCompat.Action, with the defaults of its Action.Builder.
package notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction {
    public IconCompat icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    public final Bundle extras = new Bundle();
    public RemoteInputSpec[] remoteInputs;
    public boolean allowGeneratedReplies = true, showsUserInterface = true, contextual, authenticationRequired;
    public int semanticAction;

    public IconCompat getIcon() {
        return icon;
    }
}
