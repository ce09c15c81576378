/*
 * One function object with two behaviours, chosen by kind. With kind 0 it takes a reply row map.
 * If the row has a name, it converts the row's limit attributes through the connection held in
 * first and stores a UserLimit, under the normalized name, in the map held in second. Any other
 * kind treats its input as a nullable Throwable and passes the outcome of the Deferred held in
 * second on to the object held in first: cancellation, failure or the completed value. Both paths
 * return Unit.
 */
package app.mikrotik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Deferred;

import java.util.Map;
import java.util.concurrent.CancellationException;

import notification.NotificationBuilder;

public final class LimitCollector extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * 0 selects the row collector and every other value selects the completion handler, so first
     * and second must hold the matching types or the casts fail.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public LimitCollector(Object first, int kind, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                Map map = (Map) input;
                d5.g_2.e(map, "r");
                String name = (String) map.get("name");
                // Rows without a name are ignored. When several rows' names normalize to the same
                // key, only the last row's limit is kept.
                if (name != null) {
                    NotificationBuilder connection = (NotificationBuilder) this.first;
                    String uptimeLimitText = (String) map.get("uptime-limit");
                    if (uptimeLimitText == null) {
                        // Missing attributes become empty strings before parsing, so parseDuration
                        // and parseSize never receive null text.
                        uptimeLimitText = "";
                    }
                    long uptimeLimit = NotificationBuilder.parseDuration(connection, uptimeLimitText);
                    String totalLimitText = (String) map.get("total-limit");
                    if (totalLimitText == null) {
                        totalLimitText = "";
                    }
                    double limit = NotificationBuilder.parseSize(connection, totalLimitText);
                    String transferLimitText = (String) map.get("transfer-limit");
                    if (transferLimitText == null) {
                        transferLimitText = "";
                    }
                    double transferLimit = NotificationBuilder.parseSize(connection, transferLimitText);
                    String downloadLimitText = (String) map.get("download-limit");
                    if (downloadLimitText == null) {
                        downloadLimitText = "";
                    }
                    double downloadLimit = NotificationBuilder.parseSize(connection, downloadLimitText);
                    String uploadLimitText = (String) map.get("upload-limit");
                    if (uploadLimitText == null) {
                        uploadLimitText = "";
                    }
                    double uploadLimit = NotificationBuilder.parseSize(connection, uploadLimitText);
                    // prefer total limit, then transfer limit, then download + upload
                    if (!(limit > 0.0d)) {
                        if (transferLimit > 0.0d) {
                            limit = transferLimit;
                        } else {
                            double combined = downloadLimit + uploadLimit;
                            if (combined > 0.0d) {
                                limit = combined;
                            } else {
                                limit = 0.0d;
                            }
                        }
                    }
                    ((Map) this.second).put(UserLimitLoader.normalize(name), new UserLimit(limit, uptimeLimit));
                }
                return Unit.INSTANCE;
            }
            default: {
                // completes the future with the outcome of the deferred
                Throwable error = (Throwable) input;
                v.h completer = (v.h) this.first;
                // A null input means the Deferred finished normally, so its value is read with
                // getCompleted; a non-null input is the cause of failure or cancellation.
                if (error != null) {
                    // A CancellationException goes through cancel(true), while any other error is
                    // passed to j.
                    if (error instanceof CancellationException) {
                        // In every branch d is set before the completion attempt. a, b and c are
                        // cleared only when b is non-null and the completion call returns true.
                        completer.d = true;
                        v.j future = completer.b;
                        if (future != null && future.q.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.d = true;
                        v.j future = completer.b;
                        if (future != null && future.q.j(error)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                } else {
                    // getCompleted is valid here because a null error means the Deferred has
                    // completed with a value.
                    Object value = ((Deferred) this.second).getCompleted();
                    completer.d = true;
                    v.j future = completer.b;
                    if (future != null && future.q.i(value)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
