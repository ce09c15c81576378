/*
 * Hosts the Flutter engine, registers one method channel and two event channels with handlers
 * built around this activity, and keeps connection and streaming state in public fields.
 * stopPolling releases the polling timer, its sink and its subscription. onDestroy calls
 * stopPolling, then releases the overview job, source and subscription, and calls the superclass
 * last. groupUsageByDate is a static helper that reduces raw usage rows, each a map of string
 * fields, to one summary map per user for a single day.
 */
package com.talvora.metex;

import app.dispatch.TaskHandler;
import app.mikrotik.CallbackAdapter;
import app.plugin.EmptyPlugin;

import channels.BinaryMessenger;
import channels.EventChannel;
import channels.MethodChannel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import notification.NotificationBuilder;

import platform.FlutterEngine;
import platform.HostActivity;

import q4.g_2;

public final class MainActivity extends HostActivity {
    public static final int MODE_NONE = 0;
    public g_2 cpuLoadSink;
    public Timer pollTimer;
    public int port;
    public NotificationBuilder subscription;
    public NotificationBuilder overviewSubscription;
    public g_2 pendingSource;
    public final String sessionsPath = "lamsoft/sessions";
    public Job overviewJob;
    public final String cpuLoadPath = "lamsoft/cpuLoad";
    public final String overviewStreamPath = "lamsoft/overviewStream";
    public String host = "";
    public String user = "";
    public String password = "";

    /**
     * Each resource is null-checked before release and set to null afterwards, so calling this a
     * second time does nothing.
     */
    public final void stopPolling() {
        Timer timer = this.pollTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.pollTimer = null;
        this.cpuLoadSink = null;
        NotificationBuilder subscription = this.subscription;
        if (subscription != null) {
            subscription.close();
        }
        this.subscription = null;
    }

    @Override
    public final void onDestroy() {
        // Polling state is released first, then the overview state, and super.onDestroy() runs
        // only after every field has been cleared.
        this.stopPolling();
        Job overviewJob = this.overviewJob;
        if (overviewJob != null) {
            overviewJob.cancel(null);
        }
        this.overviewJob = null;
        this.pendingSource = null;
        NotificationBuilder subscription = this.overviewSubscription;
        if (subscription != null) {
            subscription.close();
        }
        this.overviewSubscription = null;
        super.onDestroy();
    }

    /**
     * Registers the sessions method channel, the CPU-load and overview event channels, and the
     * plugin.
     */
    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        // The superclass setup runs before the channels are registered on the engine's messenger.
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getBinaryMessenger();
        new MethodChannel(messenger, this.sessionsPath).setMethodCallHandler(new TaskHandler(this, 3));
        new EventChannel(messenger, this.cpuLoadPath).setStreamHandler(new CallbackAdapter(this, 0));
        new EventChannel(messenger, this.overviewStreamPath).setStreamHandler(new CallbackAdapter(this, 1));
        flutterEngine.addPlugin(new EmptyPlugin());
    }

    /**
     * Groups the rows by username, keeps the rows whose first_date falls on dateFilter
     * and sums their download, upload and uptime per user.
     */
    public static final ArrayList groupUsageByDate(MainActivity activity, List rows, String dateFilter) {
        // One instance both parses and re-formats the dates; Locale.ENGLISH keeps the month
        // abbreviations English on any device.
        DateFormat format = new SimpleDateFormat("MMM/dd/yyyy", Locale.ENGLISH);
        // A LinkedHashMap keeps users in the order of their first row, and the result list follows
        // that order.
        Map map = new LinkedHashMap();
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Object row = iterator.next();
            String username = (String) ((Map) row).get("username");
            // Rows without a username are grouped together under the empty-string key.
            if (username == null) {
                username = "";
            }
            Object group = map.get(username);
            if (group == null) {
                group = new ArrayList();
                map.put(username, group);
            }
            ((List) group).add(row);
        }

        ArrayList result = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String username = (String) entry.getKey();
            List userRows = (List) entry.getValue();
            ArrayList matching = new ArrayList();
            for (Object row : userRows) {
                Map rowMap = (Map) row;
                Object parsed;
                try {
                    String firstDate = (String) rowMap.get("first_date");
                    if (firstDate != null) {
                        // the month abbreviation needs a capital first letter for parsing
                        if (firstDate.length() > 0) {
                            // A lowercase value such as "jan/..." becomes "Jan/..." so the MMM
                            // pattern can match it.
                            firstDate = CharsKt.titlecase(firstDate.charAt(0)) + firstDate.substring(1);
                        }
                    } else {
                        // A missing date becomes an empty string, which fails to parse and drops
                        // the row.
                        firstDate = "";
                    }
                    parsed = format.parse(firstDate);
                } catch (Throwable e) {
                    // Any parse exception is wrapped as a Result failure instead of propagating.
                    parsed = ResultKt.createFailure(e);
                }
                // A failed parse yields null here, so rows with unreadable dates are skipped
                // silently.
                Date date = (Date) (parsed instanceof Result.Failure ? null : parsed);
                if (date != null) {
                    // The parse-then-format round trip normalises the text, so a day written as
                    // "5" comes out as "05". dateFilter must therefore equal the exact MMM/dd/yyyy
                    // output, with a capitalised English month.
                    String formatted = format.format(date);
                    if (formatted.equals(dateFilter)) {
                        matching.add(row);
                    }
                }
            }

            Map summary;
            // A user with no row on the filtered day gets a null summary and no entry in the
            // result.
            if (matching.isEmpty()) {
                summary = null;
            } else {
                double totalDownlink = 0.0;
                for (Map row : (ArrayList<Map>) matching) {
                    String value = (String) row.get("download_MB");
                    Double parsedValue;
                    double amount;
                    // Missing or non-numeric values count as zero. For example, "1.5", "abc" and
                    // "2" sum to 3.5, which is later printed as "3.50".
                    if (value != null && (parsedValue = StringsKt.toDoubleOrNull(value)) != null) {
                        amount = parsedValue;
                    } else {
                        amount = 0.0;
                    }
                    totalDownlink += amount;
                }

                double totalUplink = 0.0;
                for (Map row : (ArrayList<Map>) matching) {
                    String value = (String) row.get("upload_MB");
                    Double parsedValue;
                    double amount;
                    if (value != null && (parsedValue = StringsKt.toDoubleOrNull(value)) != null) {
                        amount = parsedValue;
                    } else {
                        amount = 0.0;
                    }
                    totalUplink += amount;
                }

                // uptime is stored as hh:mm:ss; each part is converted to seconds
                long totalUptime = 0L;
                for (Map row : (ArrayList<Map>) matching) {
                    String value = (String) row.get("total_uptime");
                    long seconds;
                    if (value != null) {
                        // For example, "01:02:03" splits into three parts. A two-part value such
                        // as "05:30" is read as hours and minutes, because multipliers are applied
                        // from the left.
                        Iterable parts = StringsKt.split(value, new String[]{":"}, false, 0);
                        ArrayList partSeconds = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                        int index = 0;
                        for (Object part : parts) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            Long number = StringsKt.toLongOrNull((String) part);
                            long amount = number != null ? number.longValue() : 0L;
                            // The part at position 0 is multiplied by 3600, position 1 by 60 and
                            // position 2 by 1. Non-numeric parts count as 0, so "01:02:03" gives
                            // 3600 + 120 + 3 = 3723 seconds.
                            partSeconds.add(Long.valueOf(((Number) CollectionsKt.listOf(new Long[]{Long.valueOf(3600L), Long.valueOf(60L),
                                    Long.valueOf(1L)}).get(index)).longValue() * amount));
                            index = nextIndex;
                        }
                        seconds = 0L;
                        for (Number number : (ArrayList<Number>) partSeconds) {
                            seconds = number.longValue() + seconds;
                        }
                    } else {
                        seconds = 0L;
                    }
                    totalUptime += seconds;
                }

                Pair usernamePair = new Pair("username", username);
                // %.2f uses the default locale, so the decimal separator follows the device
                // setting.
                String download = String.format("%.2f", totalDownlink);
                Pair downloadPair = new Pair("download_MB", download);
                String upload = String.format("%.2f", totalUplink);
                Pair uploadPair = new Pair("upload_MB", upload);
                // For 3723 seconds: hours = 1, remainder = 123, minutes = 2, seconds = 3, giving
                // "01:02:03". Hours above 99 print with more digits.
                Long hours = totalUptime / 3600L;
                long remainder = totalUptime % 3600L;
                String uptime = String.format("%02d:%02d:%02d", hours, Long.valueOf(remainder / 60L), Long.valueOf(totalUptime % 60L));
                // Every value in the summary is a string, including the sums and the uptime.
                summary = MapsKt.mapOf(usernamePair, downloadPair, uploadPair, new Pair("total_uptime", uptime));
            }
            if (summary != null) {
                result.add(summary);
            }
        }

        return result;
    }

    public MainActivity() {
        this.host = "";
        this.user = "";
        this.password = "";
    }
}
