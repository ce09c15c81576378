/*
 * Builds a platform Notification.Builder from a NotificationConfig, with call-style action
 * ordering, person merging and car-extension extras. The same class also holds other helpers: a
 * codec for length-prefixed UTF-8 words over socket streams, parsers for size and duration
 * strings, and code that applies a SystemBarStyle to an Activity window. Which of these an
 * instance serves depends on its constructor, because the same five fields hold different types in
 * each mode, and every cast assumes the matching mode. Reads and writes share one length encoding.
 * close sends a final sentence before it shuts the streams and the socket.
 */
package notification;

import insets.LegacyWindowController;
import insets.WindowController26;
import insets.WindowController30;
import insets.WindowController35;

import app.mikrotik.ConnectSocketTask;
import app.mikrotik.LoginTask;

import ui.SystemBarStyle;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.collection.ArraySet;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.view.SoftwareKeyboardControllerCompat;

import com.google.android.gms.internal.measurement.Y1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NotificationBuilder {
  /**
   * Set once by each constructor: a Context in notification mode, the host Activity in system-bar
   * mode, or the host String in socket mode.
   */
  public final Object context;
  /**
   * Holds the Notification.Builder in notification mode, the c1.c_2 passed to the activity
   * constructor, or a Socket in socket mode; close casts it to Socket.
   */
  public Object notificationBuilder;
  /**
   * Holds the NotificationConfig, the delegate HostActivity, or the DataInputStream that
   * readStrings and close read from.
   */
  public Object source;
  /**
   * Holds the extras Bundle being assembled, the last SystemBarStyle applied, or the
   * DataOutputStream that writeLength, writeStrings and close use.
   */
  public Object extras;
  /**
   * Holds the config's group alert behavior (replaced by 1 or 2 for silent notifications), the
   * 1280 passed to setSystemUiVisibility in system-bar mode, or the port in socket mode.
   */
  public int systemUiVisibility;
  /**
   * Copies the config onto a platform builder in a fixed order: basic fields, then actions,
   * extras, grouping and sound, people, invisible actions, and last the API-gated options. Later
   * steps can overwrite earlier ones, as the channel and silent branches do for sound and
   * vibration.
   */
  public NotificationBuilder(NotificationConfig notificationConfig) {
    ArrayList arrayList = new ArrayList();
    this.extras = new Bundle();
    this.source = notificationConfig;
    Context context2 = notificationConfig.context;
    this.context = context2;
    // On API 26 and later the builder is tied to channelId; older platforms have no channels.
    Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? NotificationApi26.createBuilder(context2, notificationConfig.channelId) : new Notification.Builder(notificationConfig.context);
    this.notificationBuilder = builder;
    Notification notification = notificationConfig.notification;
    // Flag bits of the template Notification become individual setters, e.g. FLAG_AUTO_CANCEL set
    // gives setAutoCancel(true). FLAG_HIGH_PRIORITY decides whether the full-screen intent is
    // marked high priority.
    builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(notificationConfig.contentTitle).setContentText(notificationConfig.contentText).setContentInfo(null).setContentIntent(notificationConfig.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(notificationConfig.fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setNumber(notificationConfig.number).setProgress(notificationConfig.progressMax, notificationConfig.progress, notificationConfig.progressIndeterminate);
    Notification.Builder builder2 = (Notification.Builder) this.notificationBuilder;
    IconCompat iconCompat = notificationConfig.largeIcon;
    // A null largeIcon clears the large icon; otherwise it is converted with the context.
    builder2.setLargeIcon(iconCompat == null ? null : iconCompat.toIcon((Context) this.context)).setSubText(notificationConfig.subText).setUsesChronometer(notificationConfig.useChronometer).setPriority(notificationConfig.priority);
    NotificationStyle notificationStyle = notificationConfig.style;
    // For call notifications the actions are reordered so that decline comes first and answer
    // stays near the front, instead of using the config's actions list as it is.
    if (notificationStyle instanceof CallStyle) {
      CallStyle callStyle = (CallStyle) notificationStyle;
      PendingIntent pendingIntent = callStyle.declineIntent;
      Integer num = callStyle.declineButtonColor;
      // Without a decline intent the first button becomes a hang-up button that fires
      // hangUpIntent; only its label changes, while the icon and color stay the same.
      NotificationAction declineAction = callStyle.makeAction(R.drawable.ic_call_decline, pendingIntent == null ? R.string.call_notification_hang_up_action : R.string.call_notification_decline_action, num, R.color.call_notification_decline_color, pendingIntent == null ? callStyle.hangUpIntent : pendingIntent);
      // With no answer intent there is no answer button.
      NotificationAction answerAction = callStyle.answerIntent == null ? null : callStyle.makeAction(callStyle.isVideo ? R.drawable.ic_call_answer_video : R.drawable.ic_call_answer, callStyle.isVideo ? R.string.call_notification_answer_video_action : R.string.call_notification_answer_action, callStyle.answerButtonColor, R.color.call_notification_answer_color, callStyle.answerIntent);
      ArrayList arrayList2 = new ArrayList(3);
      arrayList2.add(declineAction);
      ArrayList arrayList3 = callStyle.config.actions;
      // Counts the slots left for ordinary actions; the answer button is inserted when the count
      // drops to 1.
      int i = 2;
      if (arrayList3 != null) {
        // Trace with answer set and actions [A ordinary, B contextual, C ordinary]: A is added and
        // i becomes 1, then answer is added and i becomes 0. B is added because contextual actions
        // are always kept, and C is dropped, giving [decline, A, answer, B]. Actions whose extras
        // set key_action_priority are never added here.
        for (NotificationAction notificationAction : (ArrayList<NotificationAction>) arrayList3) {
          if (notificationAction.contextual) {
            arrayList2.add(notificationAction);
          } else if (!notificationAction.extras.getBoolean("key_action_priority") && i > 1) {
            arrayList2.add(notificationAction);
            i--;
          }
          if (answerAction != null && i == 1) {
            arrayList2.add(answerAction);
            i--;
          }
        }
      }
      // If i is still 1 or 2, the answer button was not inserted in the loop (e.g. there was no
      // ordinary action), so it goes last: [decline, answer].
      if (answerAction != null && i >= 1) {
        arrayList2.add(answerAction);
      }
      Iterator it = arrayList2.iterator();
      while (it.hasNext()) {
        addAction((NotificationAction) it.next());
      }
    } else {
      // Other styles keep the config's action order unchanged.
      Iterator it2 = notificationConfig.actions.iterator();
      while (it2.hasNext()) {
        addAction((NotificationAction) it2.next());
      }
    }
    Bundle bundle = notificationConfig.extras;
    // Copies the config extras into this builder-side bundle before the car extensions are added
    // to it.
    if (bundle != null) {
      ((Bundle) this.extras).putAll(bundle);
    }
    int i2 = Build.VERSION.SDK_INT;
    ((Notification.Builder) this.notificationBuilder).setShowWhen(notificationConfig.showWhen);
    ((Notification.Builder) this.notificationBuilder).setLocalOnly(notificationConfig.localOnly);
    ((Notification.Builder) this.notificationBuilder).setGroup(notificationConfig.groupKey);
    ((Notification.Builder) this.notificationBuilder).setSortKey(null);
    ((Notification.Builder) this.notificationBuilder).setGroupSummary(notificationConfig.groupSummary);
    // Kept for the silent branch below, which may replace it.
    this.systemUiVisibility = notificationConfig.groupAlertBehavior;
    ((Notification.Builder) this.notificationBuilder).setCategory(notificationConfig.category);
    ((Notification.Builder) this.notificationBuilder).setColor(notificationConfig.color);
    ((Notification.Builder) this.notificationBuilder).setVisibility(notificationConfig.visibility);
    ((Notification.Builder) this.notificationBuilder).setPublicVersion(null);
    ((Notification.Builder) this.notificationBuilder).setSound(notification.sound, notification.audioAttributes);
    ArrayList arrayList4 = notificationConfig.people;
    ArrayList arrayList5 = notificationConfig.persons;
    // Before API 28 the builder accepts only person strings, so each NotificationPerson is reduced
    // to its uri, else "name:" plus its name, else an empty string.
    if (i2 < 28) {
      if (arrayList5 == null) {
        arrayList = null;
      } else {
        arrayList = new ArrayList(arrayList5.size());
        Iterator it3 = arrayList5.iterator();
        while (it3.hasNext()) {
          NotificationPerson notificationPerson = (NotificationPerson) it3.next();
          String key = notificationPerson.uri;
          if (key == null) {
            CharSequence charSequence = notificationPerson.name;
            key = charSequence != null ? "name:".concat(String.valueOf(charSequence)) : "";
          }
          arrayList.add(key);
        }
      }
      if (arrayList != null) {
        if (arrayList4 == null) {
          arrayList4 = arrayList;
        } else {
          // Both lists are merged into a set, so a key present in both people and persons is added
          // once; the resulting order follows the ArraySet, not the inputs.
          ArraySet mergedPeople = new ArraySet(arrayList4.size() + arrayList.size());
          mergedPeople.addAll(arrayList);
          mergedPeople.addAll(arrayList4);
          arrayList4 = new ArrayList(mergedPeople);
        }
      }
    }
    // On API 28 and later this adds only the config's people strings; persons are added as Person
    // objects further down.
    if (arrayList4 != null && !arrayList4.isEmpty()) {
      Iterator it4 = arrayList4.iterator();
      while (it4.hasNext()) {
        ((Notification.Builder) this.notificationBuilder).addPerson((String) it4.next());
      }
    }
    ArrayList arrayList6 = notificationConfig.invisibleActions;
    // invisibleActions must be non-null. Each invisible action is stored as a nested Bundle under
    // android.car.EXTENSIONS / invisible_actions, keyed by its index as a string ("0", "1", ...).
    if (arrayList6.size() > 0) {
      if (notificationConfig.extras == null) {
        notificationConfig.extras = new Bundle();
      }
      // A car bundle already in the config is updated in place, so any other keys it holds
      // survive.
      Bundle bundle2 = notificationConfig.extras.getBundle("android.car.EXTENSIONS");
      if (bundle2 == null) {
        bundle2 = new Bundle();
      }
      // A copy goes into this builder's own extras, so later changes to the config's car bundle do
      // not reach it.
      Bundle bundle3 = new Bundle(bundle2);
      Bundle bundle4 = new Bundle();
      for (int i3 = 0; i3 < arrayList6.size(); i3++) {
        String actionKey = Integer.toString(i3);
        NotificationAction notificationAction2 = (NotificationAction) arrayList6.get(i3);
        Bundle bundle6 = new Bundle();
        IconCompat actionIcon = notificationAction2.getIcon();
        // An action without an icon stores resource id 0.
        bundle6.putInt("icon", actionIcon != null ? actionIcon.getResId() : 0);
        bundle6.putCharSequence("title", notificationAction2.title);
        bundle6.putParcelable("actionIntent", notificationAction2.actionIntent);
        Bundle bundle7 = notificationAction2.extras;
        Bundle actionExtras = bundle7 != null ? new Bundle(bundle7) : new Bundle();
        // The action's extras are copied first, so this key does not change the NotificationAction
        // itself.
        actionExtras.putBoolean("android.support.allowGeneratedReplies", notificationAction2.allowGeneratedReplies);
        bundle6.putBundle("extras", actionExtras);
        RemoteInputSpec[] remoteInputSpecArr = notificationAction2.remoteInputs;
        Bundle[] bundleArr = null;
        // With no remote inputs, remoteInputs is stored as a null array.
        if (remoteInputSpecArr != null) {
          bundleArr = new Bundle[remoteInputSpecArr.length];
          for (int i4 = 0; i4 < remoteInputSpecArr.length; i4++) {
            RemoteInputSpec remoteInputSpec = remoteInputSpecArr[i4];
            Bundle bundle8 = new Bundle();
            bundle8.putString("resultKey", remoteInputSpec.resultKey);
            bundle8.putCharSequence("label", remoteInputSpec.label);
            bundle8.putCharSequenceArray("choices", remoteInputSpec.choices);
            bundle8.putBoolean("allowFreeFormInput", remoteInputSpec.allowFreeFormInput);
            bundle8.putBundle("extras", remoteInputSpec.extras);
            Set set = remoteInputSpec.allowedDataTypes;
            // allowedDataTypes is stored only when it is non-empty, as an ArrayList in the set's
            // iteration order.
            if (set != null && !set.isEmpty()) {
              ArrayList arrayList7 = new ArrayList(set.size());
              Iterator it5 = set.iterator();
              while (it5.hasNext()) {
                arrayList7.add((String) it5.next());
              }
              bundle8.putStringArrayList("allowedDataTypes", arrayList7);
            }
            bundleArr[i4] = bundle8;
          }
        }
        bundle6.putParcelableArray("remoteInputs", bundleArr);
        bundle6.putBoolean("showsUserInterface", notificationAction2.showsUserInterface);
        bundle6.putInt("semanticAction", notificationAction2.semanticAction);
        bundle4.putBundle(actionKey, bundle6);
      }
      bundle2.putBundle("invisible_actions", bundle4);
      bundle3.putBundle("invisible_actions", bundle4);
      if (notificationConfig.extras == null) {
        notificationConfig.extras = new Bundle();
      }
      // Written back into the config extras, which the builder receives on API 24 and later in the
      // next step.
      notificationConfig.extras.putBundle("android.car.EXTENSIONS", bundle2);
      ((Bundle) this.extras).putBundle("android.car.EXTENSIONS", bundle3);
    }
    int i5 = Build.VERSION.SDK_INT;
    // From API 24 the builder takes the config extras, which by now include the car bundle written
    // above.
    if (i5 >= 24) {
      ((Notification.Builder) this.notificationBuilder).setExtras(notificationConfig.extras);
      NotificationApi24.clearRemoteInputHistory((Notification.Builder) this.notificationBuilder);
    }
    if (i5 >= 26) {
      NotificationApi26.resetBadgeIconType((Notification.Builder) this.notificationBuilder);
      NotificationApi26.resetSettingsText((Notification.Builder) this.notificationBuilder);
      NotificationApi26.setShortcutId((Notification.Builder) this.notificationBuilder, notificationConfig.shortcutId);
      NotificationApi26.setTimeoutAfter((Notification.Builder) this.notificationBuilder, notificationConfig.timeoutAfter);
      NotificationApi26.setGroupAlertBehavior((Notification.Builder) this.notificationBuilder, notificationConfig.groupAlertBehavior);
      // colorized is applied only when colorizedSet is true, so an unset value leaves the platform
      // default.
      if (notificationConfig.colorizedSet) {
        NotificationApi26.setColorized((Notification.Builder) this.notificationBuilder, notificationConfig.colorized);
      }
      // With a channel, sound, defaults, lights and vibration are cleared from the builder,
      // because on API 26 and later the channel controls them. Without a channel id the earlier
      // values stay.
      if (!TextUtils.isEmpty(notificationConfig.channelId)) {
        ((Notification.Builder) this.notificationBuilder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
      }
    }
    if (i5 >= 28) {
      // persons must be non-null here; each is converted to a platform Person and added.
      Iterator it6 = arrayList5.iterator();
      while (it6.hasNext()) {
        NotificationPerson notificationPerson2 = (NotificationPerson) it6.next();
        NotificationApi28.addPerson((Notification.Builder) this.notificationBuilder, NotificationApi28.toPlatformPerson(notificationPerson2));
      }
    }
    int i6 = Build.VERSION.SDK_INT;
    if (i6 >= 29) {
      NotificationApi29.setAllowSystemGeneratedContextualActions((Notification.Builder) this.notificationBuilder, notificationConfig.allowSystemContextualActions);
      NotificationApi29.clearBubbleMetadata((Notification.Builder) this.notificationBuilder);
    }
    // Silent notifications lose vibration, sound and the two lowest default bits (mask -4 is ~3).
    // This applies both to the builder and to the template Notification, which is changed in
    // place.
    if (notificationConfig.silent) {
      // Group summaries get 2 and other notifications 1. The value replaces the group alert
      // behavior set earlier and is passed to setGroupAlertBehavior on API 26 and later.
      this.systemUiVisibility = notificationConfig.groupSummary ? 2 : 1;
      Notification.Builder builder3 = (Notification.Builder) this.notificationBuilder;
      builder3.setVibrate(null);
      builder3.setSound(null);
      notification.defaults &= -4;
      builder3.setDefaults(notification.defaults & (-4));
      if (i6 >= 26) {
        // On API 26 and later, a silent notification without a group key is put in the group
        // "silent" before its alert behavior is set.
        if (TextUtils.isEmpty(((NotificationConfig) this.source).groupKey)) {
          ((Notification.Builder) this.notificationBuilder).setGroup("silent");
        }
        NotificationApi26.setGroupAlertBehavior((Notification.Builder) this.notificationBuilder, this.systemUiVisibility);
      }
    }
  }
  /**
   * Splits a count of seconds into hours, minutes and seconds, each padded to two digits. Hours do
   * not wrap: 3725 gives "01:02:05" and 90000 gives "25:00:00". Locale.US keeps ASCII digits
   * whatever the device locale.
   */
  public static final String formatDuration(NotificationBuilder notificationBuilder, long j) {
    // getClass() only forces a NullPointerException for a null receiver argument; the same line in
    // the other static helpers does the same.
    notificationBuilder.getClass();
    long j2 = j / 3600;
    long j3 = (j % 3600) / 60;
    long j4 = j % 60;
    Locale locale = Locale.US;
    return String.format(locale, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j2), Long.valueOf(j3), Long.valueOf(j4)}, 3));
  }
  /**
   * Returns the smaller positive argument, or 0 when neither is positive. Non-positive values and
   * NaN (which fails d > 0) become positive infinity so they lose the min. For example, (0, 2.5)
   * gives 2.5 and (-1, 0) gives 0; an argument of positive infinity also counts as no value.
   */
  public static final double minPositiveDouble(NotificationBuilder notificationBuilder, double d, double d2) {
    notificationBuilder.getClass();
    Double dValueOf = Double.valueOf(d);
    if (!(d > 0.0d)) {
      dValueOf = Double.POSITIVE_INFINITY;
    }
    Double dValueOf2 = Double.valueOf(d2);
    if (!(d2 > 0.0d)) {
      dValueOf2 = Double.POSITIVE_INFINITY;
    }
    double dDoubleValue = Math.min(dValueOf.doubleValue(), dValueOf2.doubleValue());
    return Double.isInfinite(dDoubleValue) ? 0.0d : dDoubleValue;
  }
  /**
   * Same rule for longs, with Long.MAX_VALUE marking a non-positive argument: (5, 0) gives 5, (3,
   * 7) gives 3 and (0, -2) gives 0. An argument that really is Long.MAX_VALUE also ends as 0.
   */
  public static final long minPositiveLong(NotificationBuilder notificationBuilder, long j, long j2) {
    notificationBuilder.getClass();
    Long lValueOf = Long.valueOf(j);
    if (j <= 0) {
      lValueOf = Long.MAX_VALUE;
    }
    Long lValueOf2 = Long.valueOf(j2);
    if (j2 <= 0) {
      lValueOf2 = Long.MAX_VALUE;
    }
    long jLongValue = Math.min(lValueOf.longValue(), lValueOf2.longValue());
    return jLongValue == Long.MAX_VALUE ? 0L : jLongValue;
  }
  /**
   * Parses a size string into bytes using powers of 1024. Returns 0 for input that fails the
   * k5.n_2.P check at the top, matches no pattern, or has a unit not handled below.
   */
  public static final double parseSize(NotificationBuilder notificationBuilder, String str) {
    double dDoubleValue;
    notificationBuilder.getClass();
    if (!k5.n_2.P(str)) {
      Locale locale = Locale.getDefault();
      d5.g_2.d(locale, "getDefault(...)");
      // Lower-cased with the default locale so that "GiB" and "gib" match alike.
      String lowerCase = k5.n_2.d0(str).toString().toLowerCase(locale);
      d5.g_2.d(lowerCase, "toLowerCase(...)");
      // A value that toDoubleOrNull reads as a number is returned unscaled.
      Double plainValue = StringsKt.toDoubleOrNull(lowerCase);
      if (plainValue != null) {
        return plainValue.doubleValue();
      }
      // The number may have a fractional part. The unit is one of k, m, g or t with an optional i,
      // or b, and may be followed by an optional i and b. "1.5 GiB" yields groups "1.5" and "gi",
      // and "10mb" yields "10" and "m".
      Pattern patternCompile = Pattern.compile("^(\\d+(?:\\.\\d+)?)\\s*([kmgt]i?|b)i?b?$");
      d5.g_2.d(patternCompile, "compile(...)");
      Matcher matcher = patternCompile.matcher(lowerCase);
      d5.g_2.d(matcher, "matcher(...)");
      c1.c_2 match = !matcher.find(0) ? null : new c1.c_2(matcher, lowerCase);
      if (match == null) {
        return 0.0d;
      }
      Double numberValue = StringsKt.toDoubleOrNull((String) ((k5.d_2) match.z()).get(1));
      if (numberValue == null) {
        return 0.0d;
      }
      double dDoubleValue2 = numberValue.doubleValue();
      String str2 = (String) ((k5.d_2) match.z()).get(2);
      // Switches on hashCode, then checks with equals; each case is the hash code of a unit string
      // (e.g. "b" is 98, "gi" is 3298). Plain and "i" forms scale alike: "10mb" gives 10*1024*1024
      // = 10485760, and "1.5 GiB" gives 1610612736.
      switch (str2.hashCode()) {
        case 98:
          if (!str2.equals("b")) {
            return 0.0d;
          }
          dDoubleValue = dDoubleValue2;
          break;
        case 103:
          if (!str2.equals("g")) {
            return 0.0d;
          }
          dDoubleValue = ((dDoubleValue2 * 1024.0d) * 1024.0d) * 1024.0d;
          break;
        case 107:
          if (!str2.equals("k")) {
            return 0.0d;
          }
          dDoubleValue = dDoubleValue2 * 1024.0d;
          break;
        case 109:
          if (!str2.equals("m")) {
            return 0.0d;
          }
          dDoubleValue = (dDoubleValue2 * 1024.0d) * 1024.0d;
          break;
        case 116:
          if (!str2.equals("t")) {
            return 0.0d;
          }
          dDoubleValue = (((dDoubleValue2 * 1024.0d) * 1024.0d) * 1024.0d) * 1024.0d;
          break;
        case 3298:
          if (!str2.equals("gi")) {
            return 0.0d;
          }
          dDoubleValue = ((dDoubleValue2 * 1024.0d) * 1024.0d) * 1024.0d;
          break;
        case 3422:
          if (!str2.equals("ki")) {
            return 0.0d;
          }
          dDoubleValue = dDoubleValue2 * 1024.0d;
          break;
        case 3484:
          if (!str2.equals("mi")) {
            return 0.0d;
          }
          dDoubleValue = (dDoubleValue2 * 1024.0d) * 1024.0d;
          break;
        case 3701:
          if (!str2.equals("ti")) {
            return 0.0d;
          }
          dDoubleValue = (((dDoubleValue2 * 1024.0d) * 1024.0d) * 1024.0d) * 1024.0d;
          break;
        default:
          return 0.0d;
      }
      dDoubleValue2 = dDoubleValue;
      return dDoubleValue2;
    }
    return 0.0d;
  }
  /**
   * Adds up, in seconds, the first number found before each of the unit letters w, d, h, m and s
   * anywhere in the string. For example, "1w2d3h4m5s" gives 604800 + 172800 + 10800 + 240 + 5 =
   * 788645. Only the first match of each unit counts, so "1h 2h" gives 3600.
   */
  public static final long parseDuration(NotificationBuilder notificationBuilder, String str) {
    notificationBuilder.getClass();
    if (!k5.n_2.P(str)) {
      Locale locale = Locale.getDefault();
      d5.g_2.d(locale, "getDefault(...)");
      String lowerCase = k5.n_2.d0(str).toString().toLowerCase(locale);
      d5.g_2.d(lowerCase, "toLowerCase(...)");
      Pattern patternCompile = Pattern.compile("(\\d+)w");
      d5.g_2.d(patternCompile, "compile(...)");
      Matcher matcher = patternCompile.matcher(lowerCase);
      d5.g_2.d(matcher, "matcher(...)");
      c1.c_2 match = !matcher.find(0) ? null : new c1.c_2(matcher, lowerCase);
      int i = 2;
      // Weeks are converted as count * 7 * 24 * 3600.
      long jParseLong = (match == null ? 0L : Long.parseLong((String) ((k5.d_2) match.z()).get(1)) * 7) * 24 * 3600;
      Pattern patternCompile2 = Pattern.compile("(\\d+)d");
      d5.g_2.d(patternCompile2, "compile(...)");
      Matcher matcher2 = patternCompile2.matcher(lowerCase);
      d5.g_2.d(matcher2, "matcher(...)");
      c1.c_2 match2 = !matcher2.find(0) ? null : new c1.c_2(matcher2, lowerCase);
      // i is 2 here, so each day is 2 * 12 * 3600 = 86400 seconds.
      long jParseLong2 = jParseLong + ((match2 == null ? 0L : Long.parseLong((String) ((k5.d_2) match2.z()).get(1))) * i * 12 * 3600);
      Pattern patternCompile3 = Pattern.compile("(\\d+)h");
      d5.g_2.d(patternCompile3, "compile(...)");
      Matcher matcher3 = patternCompile3.matcher(lowerCase);
      d5.g_2.d(matcher3, "matcher(...)");
      c1.c_2 match3 = !matcher3.find(0) ? null : new c1.c_2(matcher3, lowerCase);
      long jParseLong3 = jParseLong2 + ((match3 == null ? 0L : Long.parseLong((String) ((k5.d_2) match3.z()).get(1))) * 3600);
      // The (?!b) lookahead keeps a size such as "5mb" from counting as 5 minutes.
      Pattern patternCompile4 = Pattern.compile("(\\d+)m(?!b)");
      d5.g_2.d(patternCompile4, "compile(...)");
      Matcher matcher4 = patternCompile4.matcher(lowerCase);
      d5.g_2.d(matcher4, "matcher(...)");
      c1.c_2 match4 = !matcher4.find(0) ? null : new c1.c_2(matcher4, lowerCase);
      long jParseLong4 = jParseLong3 + ((match4 == null ? 0L : Long.parseLong((String) ((k5.d_2) match4.z()).get(1))) * 60);
      Pattern patternCompile5 = Pattern.compile("(\\d+)s");
      d5.g_2.d(patternCompile5, "compile(...)");
      Matcher matcher5 = patternCompile5.matcher(lowerCase);
      d5.g_2.d(matcher5, "matcher(...)");
      c1.c_2 match5 = !matcher5.find(0) ? null : new c1.c_2(matcher5, lowerCase);
      long jLongValue = jParseLong4 + (match5 == null ? 0L : Long.parseLong((String) ((k5.d_2) match5.z()).get(1)));
      // Only a positive unit total is returned. Otherwise a string that passes the check against
      // ":" goes to parseClockDuration, and any other string gives 0.
      if (jLongValue > 0) {
        return jLongValue;
      }
      long j = 0;
      return k5.n_2.G(lowerCase, ":") ? parseClockDuration(lowerCase) : j;
    }
    return 0L;
  }
  /**
   * Reads one sentence from the DataInputStream in source: length-prefixed UTF-8 words ended by a
   * zero length. It blocks until the terminator arrives and returns the words in order. Stream
   * errors, including the stream ending in mid-word, pass up unchanged through rethrow.
   */
  public static final ArrayList<String> readStrings(NotificationBuilder notificationBuilder) {
    try {
      notificationBuilder.getClass();
      ArrayList arrayList = new ArrayList();
      while (true) {
        Object obj = notificationBuilder.source;
        if (obj != null) {
          DataInputStream dataInputStream = (DataInputStream) obj;
          // Each word is prefixed by its length in a 1 to 5 byte encoding; a zero length ends the sentence.
          int unsignedByte = dataInputStream.readUnsignedByte();
          // The leading bits of the first byte say how many bytes follow. 0xxxxxxx is the length
          // itself (0 to 127); 10xxxxxx adds one byte for 14 bits, 110xxxxx two for 21 bits and
          // 1110xxxx three for 28 bits. Any other value reads a full 32-bit length from four more
          // bytes. E.g. 0x81 0x2C gives (1 << 8) | 0x2C = 300.
          if ((unsignedByte & 128) != 0) {
            if ((unsignedByte & 192) == 128) {
              unsignedByte = ((unsignedByte & 63) << 8) | ((DataInputStream) notificationBuilder.source).readUnsignedByte();
            } else if ((unsignedByte & 224) == 192) {
              unsignedByte = ((unsignedByte & 31) << 16) | (((DataInputStream) notificationBuilder.source).readUnsignedByte() << 8) | ((DataInputStream) notificationBuilder.source).readUnsignedByte();
            } else if ((unsignedByte & 240) == 224) {
              unsignedByte = ((unsignedByte & 15) << 24) | (((DataInputStream) notificationBuilder.source).readUnsignedByte() << 16) | (((DataInputStream) notificationBuilder.source).readUnsignedByte() << 8) | ((DataInputStream) notificationBuilder.source).readUnsignedByte();
            } else {
              unsignedByte = (((DataInputStream) notificationBuilder.source).readUnsignedByte() << 24) | (((DataInputStream) notificationBuilder.source).readUnsignedByte() << 16) | (((DataInputStream) notificationBuilder.source).readUnsignedByte() << 8) | ((DataInputStream) notificationBuilder.source).readUnsignedByte();
            }
          }
          if (unsignedByte == 0) {
            return arrayList;
          }
          // Only the four-byte form can give a negative int, when its top bit is set.
          if (unsignedByte < 0) {
            throw new IOException("Invalid word length: " + unsignedByte);
          }
          Object obj2 = notificationBuilder.source;
          // A null source never returns normally; both null branches end in throw null.
          if (obj2 == null) {
            d5.g_2.g("input");
            throw null;
          }
          // readWord reads exactly this many bytes before they are decoded as UTF-8.
          byte[] bArr = readWord((DataInputStream) obj2, unsignedByte);
          arrayList.add(new String(bArr, Charsets.UTF_8));
        } else {
          d5.g_2.g("input");
          throw null;
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  /**
   * Sums, in seconds, the first numbers before d, h, m and s. It counts no weeks and lacks the
   * lookahead that parseDuration uses for m, so "2d5m" gives 172800 + 300 = 173100.
   */
  public static long parseClockDuration(String str) {
    Pattern patternCompile = Pattern.compile("(\\d+)d");
    d5.g_2.d(patternCompile, "compile(...)");
    Matcher matcher = patternCompile.matcher(str);
    d5.g_2.d(matcher, "matcher(...)");
    c1.c_2 match = !matcher.find(0) ? null : new c1.c_2(matcher, str);
    long jParseLong = match == null ? 0L : Long.parseLong((String) ((k5.d_2) match.z()).get(1)) * 24 * 3600;
    Pattern patternCompile2 = Pattern.compile("(\\d+)h");
    d5.g_2.d(patternCompile2, "compile(...)");
    Matcher matcher2 = patternCompile2.matcher(str);
    d5.g_2.d(matcher2, "matcher(...)");
    c1.c_2 match2 = !matcher2.find(0) ? null : new c1.c_2(matcher2, str);
    long jParseLong2 = jParseLong + (match2 == null ? 0L : Long.parseLong((String) ((k5.d_2) match2.z()).get(1)) * 3600);
    Pattern patternCompile3 = Pattern.compile("(\\d+)m");
    d5.g_2.d(patternCompile3, "compile(...)");
    Matcher matcher3 = patternCompile3.matcher(str);
    d5.g_2.d(matcher3, "matcher(...)");
    c1.c_2 match3 = !matcher3.find(0) ? null : new c1.c_2(matcher3, str);
    long jParseLong3 = jParseLong2 + (match3 == null ? 0L : Long.parseLong((String) ((k5.d_2) match3.z()).get(1)) * 60);
    Pattern patternCompile4 = Pattern.compile("(\\d+)s");
    d5.g_2.d(patternCompile4, "compile(...)");
    Matcher matcher4 = patternCompile4.matcher(str);
    d5.g_2.d(matcher4, "matcher(...)");
    c1.c_2 match4 = !matcher4.find(0) ? null : new c1.c_2(matcher4, str);
    long jLongValue = jParseLong3 + (match4 == null ? 0L : Long.parseLong((String) ((k5.d_2) match4.z()).get(1)));
    if (jLongValue == 0) {
      long j = 0;
      // Falls back to an h:m[:s] clock notation.
      if (k5.n_2.G(str, ":")) {
        // With three parts reading 1, 30 and 15 the result is 1*3600 + 30*60 + 15 = 5415. Fewer
        // than two parts give 0, and a part for which the lookup or conversion returns null counts
        // as 0.
        List parts = k5.n_2.X(str, new String[]{":"}, 0, 6);
        if (parts.size() < 2) {
          return j;
        }
        String str2 = (String) R4.k_2.E(0, parts);
        Long hours = str2 == null ? null : k5.n_2.c0(str2);
        long j2 = hours == null ? 0L : hours.longValue() * 3600;
        String str3 = (String) R4.k_2.E(1, parts);
        Long minutes = str3 == null ? null : k5.n_2.c0(str3);
        if (minutes != null) {
          j = minutes.longValue() * 60;
        }
        String str4 = (String) R4.k_2.E(2, parts);
        Long seconds = str4 == null ? null : k5.n_2.c0(str4);
        return (seconds == null ? 0L : seconds.longValue()) + j + j2;
      }
    }
    return jLongValue;
  }
  /**
   * Clears sound, vibration and the two lowest bits of defaults on the given Notification in
   * place, the same steps the constructor's silent branch applies to its template.
   */
  public static void silence(Notification notification) {
    notification.sound = null;
    notification.vibrate = null;
    notification.defaults &= -4;
  }
  /**
   * Turns a NotificationAction into a platform Notification.Action and appends it to the builder,
   * so the order of calls sets the button order. Each field with a platform setter is applied only
   * from the API level that has it. Each is also copied into the action extras under
   * android.support keys.
   */
  public void addAction(NotificationAction notificationAction) {
    Icon icon;
    IconCompat iconCompat = notificationAction.getIcon();
    if (iconCompat == null) {
      icon = null;
    } else {
      // The icon is converted with a null context.
      icon = iconCompat.toIcon(null);
    }
    Notification.Action.Builder builder2 = new Notification.Action.Builder(icon, notificationAction.title, notificationAction.actionIntent);
    RemoteInputSpec[] remoteInputSpecArr = notificationAction.remoteInputs;
    if (remoteInputSpecArr != null) {
      RemoteInput[] remoteInputArr = new RemoteInput[remoteInputSpecArr.length];
      for (int i = 0; i < remoteInputSpecArr.length; i++) {
        RemoteInputSpec remoteInputSpec = remoteInputSpecArr[i];
        // Each spec becomes a RemoteInput with its key, label, choices, free-form flag and extras.
        // Allowed data types are added on API 26 and later, and
        // NotificationApi29.applyEditChoicesBeforeSending runs on 29 and later.
        RemoteInput.Builder builderAddExtras = new RemoteInput.Builder(remoteInputSpec.resultKey).setLabel(remoteInputSpec.label).setChoices(remoteInputSpec.choices).setAllowFreeFormInput(remoteInputSpec.allowFreeFormInput).addExtras(remoteInputSpec.extras);
        if (Build.VERSION.SDK_INT >= 26) {
          Set set = remoteInputSpec.allowedDataTypes;
          if (set != null) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
              NotificationApi26.addAllowedDataType(builderAddExtras, (String) it.next());
            }
          }
        }
        if (Build.VERSION.SDK_INT >= 29) {
          NotificationApi29.applyEditChoicesBeforeSending(builderAddExtras);
        }
        remoteInputArr[i] = builderAddExtras.build();
      }
      // Every input is built before any is added to the action.
      for (RemoteInput remoteInput : remoteInputArr) {
        builder2.addRemoteInput(remoteInput);
      }
    }
    Bundle bundle = notificationAction.extras;
    // The action's extras are copied, so the keys put below do not change the NotificationAction.
    Bundle bundle2 = bundle != null ? new Bundle(bundle) : new Bundle();
    boolean z = notificationAction.allowGeneratedReplies;
    bundle2.putBoolean("android.support.allowGeneratedReplies", z);
    int i3 = Build.VERSION.SDK_INT;
    if (i3 >= 24) {
      NotificationApi24.setAllowGeneratedReplies(builder2, z);
    }
    int i4 = notificationAction.semanticAction;
    bundle2.putInt("android.support.action.semanticAction", i4);
    if (i3 >= 28) {
      NotificationApi28.setSemanticAction(builder2, i4);
    }
    if (i3 >= 29) {
      NotificationApi29.setContextual(builder2, notificationAction.contextual);
    }
    if (i3 >= 31) {
      NotificationApi31.setAuthenticationRequired(builder2, notificationAction.authenticationRequired);
    }
    bundle2.putBoolean("android.support.action.showsUserInterface", notificationAction.showsUserInterface);
    builder2.addExtras(bundle2);
    Notification.Action actionBuild = builder2.build();
    ((Notification.Builder) this.notificationBuilder).addAction(actionBuild);
  }
  /**
   * Sends the "/quit" sentence, then closes the input, the output and the socket. Each step has
   * its own catch, so an exception in one is dropped and the later steps still run. The sentence
   * must go first because it needs the open output stream.
   */
  public void close() {
    try {
      writeStrings(Y1_2.n("/quit"));
    } catch (Exception unused) {
    }
    try {
      Object obj = this.source;
      if (obj != null) {
        ((DataInputStream) obj).close();
      } else {
        d5.g_2.g("input");
        throw null;
      }
    } catch (Exception unused2) {
    }
    try {
      Object obj2 = this.extras;
      if (obj2 != null) {
        ((DataOutputStream) obj2).close();
      } else {
        d5.g_2.g("output");
        throw null;
      }
    } catch (Exception unused3) {
    }
    try {
      Object obj3 = this.notificationBuilder;
      if (obj3 != null) {
        ((Socket) obj3).close();
      } else {
        d5.g_2.g("socket");
        throw null;
      }
    } catch (Exception unused4) {
    }
  }
  /**
   * Runs ConnectSocketTask on the IO dispatcher. The suspension marker is passed through so the caller
   * suspends; any other result is replaced by Unit.INSTANCE.
   */
  public Object start(Continuation continuation) {
    Object result = l5.w_2.s(Dispatchers.getIO(), new ConnectSocketTask(this, null), continuation);
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
  /**
   * Runs LoginTask with both strings on the IO dispatcher. Like start, it passes the suspension
   * marker through and otherwise returns Unit.INSTANCE.
   */
  public Object sendMessage(String str, String str2, Continuation continuation) {
    Object result = l5.w_2.s(Dispatchers.getIO(), new LoginTask(this, str, str2, null), continuation);
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
  /**
   * Picks a window controller for the running API level (35, 30, 26 or older) and applies each
   * non-null or non-zero field of the style. It stores the style in extras so reapplySystemBars
   * can run it again. Null fields leave the window's current value untouched.
   */
  public void applySystemBars(SystemBarStyle systemBarStyle) {
    M5.g_2 controller;
    Window window = ((Activity) this.context).getWindow();
    View decorView = window.getDecorView();
    SoftwareKeyboardControllerCompat viewController = new SoftwareKeyboardControllerCompat(decorView);
    int i = Build.VERSION.SDK_INT;
    if (i >= 35) {
      // From API 30 the controller wraps the platform WindowInsetsController and also keeps a
      // reference to the window.
      WindowController35 controller35 = new WindowController35(window.getInsetsController(), viewController);
      controller = controller35;
      controller35.window = window;
    } else if (i >= 30) {
      WindowController30 controller30 = new WindowController30(window.getInsetsController(), viewController);
      controller = controller30;
      controller30.window = window;
    } else {
      controller = i >= 26 ? new WindowController26(window, viewController) : new LegacyWindowController(window, viewController);
    }
    // Below 30, the bar colors set below take effect only with the bar backgrounds drawn and the
    // translucent bars cleared.
    if (Build.VERSION.SDK_INT < 30) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    int i2 = systemBarStyle.statusBarIconBrightness;
    // Zero leaves the status bar icons as they are. Otherwise only the x.h.d results 0 and 1 reach
    // controller.I, as false and true.
    if (i2 != 0) {
      int brightness = x.h.d(i2);
      if (brightness == 0) {
        controller.I(false);
      } else if (brightness == 1) {
        controller.I(true);
      }
    }
    Integer num = (Integer) systemBarStyle.statusBarColor;
    if (num != null) {
      window.setStatusBarColor(num.intValue());
    }
    Boolean bool = (Boolean) systemBarStyle.statusBarContrastEnforced;
    // Each setter from here on runs only on the API level that has it: contrast enforcement on 29
    // and later, divider color on 28 and later.
    if (bool != null && Build.VERSION.SDK_INT >= 29) {
      window.setStatusBarContrastEnforced(bool.booleanValue());
    }
    // Navigation bar icon brightness and color are applied only on API 26 and later, with the same
    // zero and null rules as for the status bar.
    if (Build.VERSION.SDK_INT >= 26) {
      int i3 = systemBarStyle.navigationBarIconBrightness;
      if (i3 != 0) {
        int brightness2 = x.h.d(i3);
        if (brightness2 == 0) {
          controller.H(false);
        } else if (brightness2 == 1) {
          controller.H(true);
        }
      }
      Integer num2 = (Integer) systemBarStyle.navigationBarColor;
      if (num2 != null) {
        window.setNavigationBarColor(num2.intValue());
      }
    }
    Integer num3 = (Integer) systemBarStyle.navigationBarDividerColor;
    if (num3 != null && Build.VERSION.SDK_INT >= 28) {
      window.setNavigationBarDividerColor(num3.intValue());
    }
    Boolean bool2 = (Boolean) systemBarStyle.navigationBarContrastEnforced;
    if (bool2 != null && Build.VERSION.SDK_INT >= 29) {
      window.setNavigationBarContrastEnforced(bool2.booleanValue());
    }
    // Saved so reapplySystemBars can restore the same style.
    this.extras = systemBarStyle;
  }
  /**
   * Resets the decor view's system UI visibility to the stored flags, then applies the saved style
   * again if applySystemBars has run.
   */
  public void reapplySystemBars() {
    ((Activity) this.context).getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility);
    SystemBarStyle systemBarStyle = (SystemBarStyle) this.extras;
    if (systemBarStyle != null) {
      applySystemBars(systemBarStyle);
    }
  }
  /**
   * Encodes a non-negative length in the form readStrings decodes. Under 128 it is one byte; under
   * 16384, two bytes with top bits 10; under 2097152, three bytes with 110; under 268435456, four
   * bytes with 1110. Otherwise the byte 0xF0 (-16) is followed by all four bytes. E.g. 300 is
   * written as 0x81 0x2C.
   */
  public void writeLength(int i) {
    try {
      byte[] bArr = i < 128 ? new byte[]{(byte) i} : i < 16384 ? new byte[]{(byte) ((i >> 8) | 128), (byte) (i & 255)} : i < 2097152 ? new byte[]{(byte) ((i >> 16) | 192), (byte) ((i >> 8) & 255), (byte) (i & 255)} : i < 268435456 ? new byte[]{(byte) ((i >> 24) | 224), (byte) ((i >> 16) & 255), (byte) ((i >> 8) & 255), (byte) (i & 255)} : new byte[]{-16, (byte) ((i >> 24) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 8) & 255), (byte) (i & 255)};
      Object obj = this.extras;
      if (obj == null) {
        d5.g_2.g("output");
        throw null;
      }
      ((DataOutputStream) obj).write(bArr);
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }
  /**
   * Writes the list as one sentence: each string's UTF-8 byte length, then its bytes, then a zero
   * length. The length counts bytes, not chars, so "é" gets the prefix 2. An empty list writes
   * only the terminator.
   */
  public void writeStrings(List list) {
    try {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        byte[] bytes = ((String) it.next()).getBytes(Charsets.UTF_8);
        d5.g_2.d(bytes, "getBytes(...)");
        writeLength(bytes.length);
        Object obj = this.extras;
        if (obj != null) {
          ((DataOutputStream) obj).write(bytes);
        } else {
          d5.g_2.g("output");
          throw null;
        }
      }
      writeLength(0);
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }
  /**
   * Activity mode: stores the activity, the given c1.c_2 and the delegate, and sets the c1.c_2's q
   * field to a C.a_2 built from this and 19. The stored flags value starts at 1280.
   */
  public NotificationBuilder(platform.HostActivity notificationManager, c1.c_2 builder, platform.HostActivity delegate) {
    C.a_2 callback = new C.a_2(this, 19);
    this.context = notificationManager;
    this.notificationBuilder = builder;
    builder.q = callback;
    this.source = delegate;
    this.systemUiVisibility = 1280;
  }
  /**
   * Socket mode: stores only host and port, in context and systemUiVisibility.
   * notificationBuilder, source and extras stay null until a Socket and its streams are put there,
   * which readStrings, writeLength, writeStrings and close need.
   */
  public NotificationBuilder(String host, int port) {
    d5.g_2.e(host, "host");
    this.context = host;
    this.systemUiVisibility = port;
  }
  /**
   * Reads exactly length bytes in chunks of at most 8192, so the first buffer stays small even
   * when the declared length is large. readFully throws EOFException if the stream ends first.
   */
  private static byte[] readWord(DataInputStream in, int length) throws IOException {
    byte[] chunk = new byte[Math.min(length, 8192)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
    int remaining = length;
    while (remaining > 0) {
      int n = Math.min(remaining, chunk.length);
      in.readFully(chunk, 0, n);
      out.write(chunk, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }
  /**
   * Throws th unchanged; the unchecked cast to T lets a checked exception such as IOException
   * leave methods that declare none. The RuntimeException return type lets callers write throw
   * rethrow(t), though the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    throw (T) th;
  }
}
