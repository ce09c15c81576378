/*
 * Coroutine body that sends a request for the cpu-load property of /system/resource/print, then
 * reads replies until one whose first word is !done. Replies passing the !re test are turned into
 * key/value pairs. The last cpu-load value that parses as a double is returned boxed, or 0.0 if
 * none did.
 */
package app.mikrotik;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import notification.NotificationBuilder;

public final class ReadCpuLoadTask extends W4.h implements c5.p_2 {
    public final NotificationBuilder connection;

    public ReadCpuLoadTask(NotificationBuilder connection, Continuation completion) {
        super(2, completion);
        this.connection = connection;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new ReadCpuLoadTask(this.connection, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ReadCpuLoadTask) c((Continuation) completion, coroutineScope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        List command = CollectionsKt.listOf(new String[]{"/system/resource/print", "=.proplist=cpu-load"});
        NotificationBuilder connection = this.connection;
        connection.writeStrings(command);
        double load = 0.0;
        while (true) {
            // Empty replies are skipped; only !done ends the loop.
            ArrayList response = NotificationBuilder.readStrings(connection);
            if (!response.isEmpty()) {
                if (!d5.g_2.a(response.get(0), "!done")) {
                    // Replies whose first word fails the !re test are ignored, and reading
                    // continues.
                    if (k5.n_2.Y((String) response.get(0), "!re")) {
                        Iterable attributeWords = R4.k_2.C(response);
                        ArrayList attributes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attributeWords, 10));
                        for (String attributeWord : (Iterable<String>) attributeWords) {
                            // substring(1) drops the leading character of each word, so a word
                            // =cpu-load=12 becomes cpu-load=12.
                            String attribute = attributeWord.substring(1);
                            d5.g_2.d(attribute, "substring(...)");
                            attributes.add(attribute);
                        }
                        ArrayList pairs = new ArrayList<>();
                        for (String attribute : (ArrayList<String>) attributes) {
                            List parts = k5.n_2.X(attribute, new String[]{"="}, 2, 2);
                            Q4.c_2 pair;
                            // Only words that split into exactly two parts become key/value pairs;
                            // all others are skipped.
                            if (parts.size() == 2) {
                                Object key = parts.get(0);
                                Object value = parts.get(1);
                                pair = new Q4.c_2(key, value);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                pairs.add(pair);
                            }
                        }
                        // A missing cpu-load entry, or one that is not a valid double, leaves load
                        // unchanged.
                        String cpuLoad = (String) R4.x_2.S(pairs).get("cpu-load");
                        if (cpuLoad != null) {
                            Double parsedLoad = StringsKt.toDoubleOrNull(cpuLoad);
                            if (parsedLoad != null) {
                                load = parsedLoad;
                            }
                        }
                    }
                    continue;
                }
                return new Double(load);
            }
        }
    }
}
