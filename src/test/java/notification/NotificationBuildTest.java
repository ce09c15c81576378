package notification;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuildTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private NotificationAction act(String title, boolean contextual) {
        NotificationAction action = new NotificationAction();
        action.title = title;
        action.contextual = contextual;
        // Using the title as the intent action keeps each action's PendingIntent distinct.
        action.actionIntent = PendingIntent.getBroadcast(ctx, 0, new Intent(title), PendingIntent.FLAG_IMMUTABLE);
        action.icon = IconCompat.createWithResource(ctx, android.R.drawable.ic_dialog_info);
        return action;
    }

    private NotificationConfig config(String channelId) {
        NotificationConfig config = new NotificationConfig();
        config.context = ctx;
        config.channelId = channelId;
        return config;
    }

    private static Notification build(NotificationConfig config) {
        // notificationBuilder holds a platform Notification.Builder, hence the cast.
        return ((Notification.Builder) new NotificationBuilder(config).notificationBuilder).build();
    }

    private static List<String> titles(Notification n) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : n.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    @Test
    public void buildsPlatformNotification() {
        NotificationConfig c = config("chan");
        c.contentTitle = "Title";
        c.number = 3;
        c.color = 0xff00ff00;
        c.shortcutId = "sc";
        c.timeoutAfter = 5000;
        c.groupKey = "g";
        c.groupAlertBehavior = Notification.GROUP_ALERT_SUMMARY;
        // Flags set on the template notification must reach the built one.
        c.notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        NotificationPerson ann = new NotificationPerson();
        ann.name = "Ann";
        c.persons.add(ann);
        RemoteInputSpec input = new RemoteInputSpec();
        input.resultKey = "k";
        input.allowedDataTypes = Set.of("image/png");
        NotificationAction reply = act("Reply", false);
        reply.remoteInputs = new RemoteInputSpec[] {input};
        reply.semanticAction = Notification.Action.SEMANTIC_ACTION_REPLY;
        c.actions.add(reply);
        c.extras = new Bundle();
        c.extras.putString("x", "y");
        Notification n = build(c);
        assertEquals("chan", n.getChannelId());
        assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("y", n.extras.getString("x"));
        assertEquals(3, n.number);
        assertEquals(0xff00ff00, n.color);
        assertEquals("sc", n.getShortcutId());
        assertEquals(5000, n.getTimeoutAfter());
        assertEquals("g", n.getGroup());
        assertEquals(Notification.GROUP_ALERT_SUMMARY, n.getGroupAlertBehavior());
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL,
                n.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
        Notification.Action action = n.actions[0];
        assertEquals("k", action.getRemoteInputs()[0].getResultKey());
        assertEquals(Set.of("image/png"), action.getRemoteInputs()[0].getAllowedDataTypes());
        assertEquals(Notification.Action.SEMANTIC_ACTION_REPLY, action.getSemanticAction());
        ArrayList<Person> people = n.extras.getParcelableArrayList(Notification.EXTRA_PEOPLE_LIST, Person.class);
        assertEquals("Ann", people.get(0).getName().toString());
    }

    @Test
    public void channelCarriesSoundAndLights() {
        // With a channel, sound and lights are left off the notification; without one, they are
        // copied onto it.
        for (String channelId : new String[] {"chan", null}) {
            NotificationConfig c = config(channelId);
            c.notification.sound = Uri.parse("content://ring");
            c.notification.ledARGB = 0xff0000ff;
            c.notification.ledOnMS = 100;
            c.notification.ledOffMS = 200;
            Notification n = build(c);
            assertEquals(channelId == null ? c.notification.sound : null, n.sound);
            assertEquals(channelId == null ? 0xff0000ff : 0, n.ledARGB);
        }
    }

    @Test
    public void silentNotificationNeverAlerts() {
        NotificationConfig child = config("chan");
        child.silent = true;
        // Silencing the config strips the defaults down to DEFAULT_LIGHTS.
        child.notification.defaults = 7;
        Notification n = build(child);
        // A silent child goes into group "silent" with summary-only alerting, so it never alerts
        // itself; a silent summary keeps its group and alerts through its children.
        assertEquals("silent", n.getGroup());
        assertEquals(Notification.GROUP_ALERT_SUMMARY, n.getGroupAlertBehavior());
        assertEquals(Notification.DEFAULT_LIGHTS, child.notification.defaults);

        NotificationConfig summary = config("chan");
        summary.silent = true;
        summary.groupSummary = true;
        summary.groupKey = "g";
        n = build(summary);
        assertEquals("g", n.getGroup());
        assertEquals(Notification.GROUP_ALERT_CHILDREN, n.getGroupAlertBehavior());
    }

    @Test
    public void callStyleOrdersItsActions() {
        NotificationConfig c = config("chan");
        CallStyle style = new CallStyle();
        style.config = c;
        style.declineIntent = act("d", false).actionIntent;
        style.answerIntent = act("a", false).actionIntent;
        c.style = style;
        NotificationAction flagged = act("F", false);
        // key_action_priority marks this action.
        flagged.extras.putBoolean("key_action_priority", true);
        c.actions.addAll(List.of(flagged, act("A", false), act("B", true), act("C", false)));
        Notification n = build(c);
        // Decline comes first, then ordinary action A, then Answer, then contextual B; the flagged
        // F and C are not shown.
        assertEquals(List.of("Decline", "A", "Answer", "B"), titles(n));
        Notification.Action decline = n.actions[0];
        assertEquals(R.drawable.ic_call_decline, decline.getIcon().getResId());
        assertTrue(decline.getExtras().getBoolean("key_action_priority"));
        Spanned title = (Spanned) decline.title;
        // The decline title carries a red ForegroundColorSpan of 0xffd93025.
        assertEquals(0xffd93025, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        // No decline intent: the first slot hangs up; with no ordinary action, answer goes last.
        style.declineIntent = null;
        style.hangUpIntent = act("h", false).actionIntent;
        style.isVideo = true;
        c.actions = new ArrayList<>(List.of(act("B", true)));
        n = build(c);
        // Without a decline intent the first slot is Hang Up; with isVideo, answer is titled Video
        // and uses the video icon.
        assertEquals(List.of("Hang Up", "B", "Video"), titles(n));
        assertEquals(R.drawable.ic_call_answer_video, n.actions[2].getIcon().getResId());
    }

    @Test
    public void invisibleActionsGoToCarExtensions() {
        NotificationConfig c = config("chan");
        c.invisibleActions.add(act("Hidden", false));
        Notification n = build(c);
        // Invisible actions are stored under the car extensions bundle, keyed by their index as a
        // string.
        Bundle action = n.extras.getBundle("android.car.EXTENSIONS").getBundle("invisible_actions").getBundle("0");
        assertEquals("Hidden", action.getCharSequence("title"));
        assertEquals(android.R.drawable.ic_dialog_info, action.getInt("icon"));
        // The car extensions are also written back into the config's own extras.
        assertNotNull(c.extras.getBundle("android.car.EXTENSIONS").getBundle("invisible_actions"));
    }

    @Test
    public void silenceClearsSoundAndVibration() {
        Notification n = new Notification();
        n.defaults = 7;
        n.vibrate = new long[] {1};
        n.sound = Uri.parse("content://ring");
        // silence clears sound and vibration and leaves only DEFAULT_LIGHTS in the defaults.
        NotificationBuilder.silence(n);
        assertEquals(Notification.DEFAULT_LIGHTS, n.defaults);
        assertNull(n.vibrate);
        assertNull(n.sound);
    }
}
