/*
 * Builds a list of session rows enriched with each user's profile and price, using three queries
 * issued one after another on the same connection. Session rows are collected first. After their
 * !done, the user list is read into a username-to-profile map, and after that reply's !done the
 * payment list is read into a user-to-price map. On the payment !done, each stored session is
 * copied and extended with actual_profile and price, and the merged list is returned. Each query
 * is written only after the previous reply's !done, and empty sentences are skipped throughout.
 */
package app.mikrotik;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import notification.NotificationBuilder;

public final class SessionListFetcher extends W4.h implements c5.p_2 {
    public final NotificationBuilder this$0;

    public SessionListFetcher(NotificationBuilder connection, Continuation completion) {
        super(2, completion);
        this.this$0 = connection;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new SessionListFetcher(this.this$0, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((SessionListFetcher) c((Continuation) completion, (CoroutineScope) scope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        // Requests only the six session attributes that are used below.
        this.this$0.writeStrings(CollectionsKt.listOf(new String[]{"/tool/user-manager/session/print", "=.proplist=user,nas-port-id,from-time,uptime,download,upload"}));
        // Holds one map per accepted session, with keys renamed for the caller. It is not returned
        // itself but copied into the merged rows.
        ArrayList<Map> sessions = new ArrayList<>();
        while (true) {
            ArrayList<String> sentence = NotificationBuilder.readStrings(this.this$0);
            if (!sentence.isEmpty()) {
                // Reset for every sentence, so a session without an uptime attribute gets an empty
                // uptime string rather than the previous session's value.
                String uptime = "";
                if (d5.g_2.a(sentence.get(0), "!done")) {
                    // The user query is sent only once all session rows have been read.
                    this.this$0.writeStrings(CollectionsKt.listOf(new String[]{"/tool/user-manager/user/print", "=.proplist=username,actual-profile"}));
                    // Maps username to actual-profile; a later row for the same username replaces
                    // the earlier entry.
                    LinkedHashMap profiles = new LinkedHashMap();
                    while (true) {
                        ArrayList<String> userSentence = NotificationBuilder.readStrings(this.this$0);
                        if (!userSentence.isEmpty()) {
                            if (d5.g_2.a(userSentence.get(0), "!done")) {
                                // The payment query follows the !done of the user reply.
                                this.this$0.writeStrings(CollectionsKt.listOf(new String[]{"/tool/user-manager/payment/print", "=.proplist=user,price"}));
                                // Maps user to price text; when one user has several payments,
                                // only the last row's price is kept.
                                LinkedHashMap prices = new LinkedHashMap();
                                while (true) {
                                    ArrayList<String> paymentSentence = NotificationBuilder.readStrings(this.this$0);
                                    if (!paymentSentence.isEmpty()) {
                                        if (d5.g_2.a(paymentSentence.get(0), "!done")) {
                                            // Sized to the session count, since each stored
                                            // session yields exactly one merged row.
                                            ArrayList merged = new ArrayList(sessions.size());
                                            for (Map session : sessions) {
                                                String username = (String) session.get("username");
                                                if (username == null) {
                                                    username = "";
                                                }
                                                // Sessions whose user has no row in the user list
                                                // get an empty profile.
                                                String profile = (String) profiles.get(username);
                                                if (profile == null) {
                                                    profile = "";
                                                }
                                                String priceText = (String) prices.get(username);
                                                Double parsedPrice = priceText != null ? StringsKt.toDoubleOrNull(priceText) : null;
                                                double price = parsedPrice != null ? parsedPrice.doubleValue() : 0.0d;
                                                // The session map is copied, so the extra keys go
                                                // into a new map. The two added keys overwrite any
                                                // keys of the same name in the copy.
                                                LinkedHashMap row = new LinkedHashMap(session);
                                                // The price is divided by 100 and printed with two
                                                // decimals in US format; for example, price 1500
                                                // gives "15.00" and 0 gives "0.00".
                                                row.putAll(R4.x_2.Q(new Q4.c_2("actual_profile", profile), new Q4.c_2("price", String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{new Double(price / 100)}, 1)))));
                                                merged.add(row);
                                            }
                                            // This is the body's only return statement, and it is
                                            // reached from inside all three nested loops.
                                            return merged;
                                        }
                                        if (k5.n_2.Y(paymentSentence.get(0), "!re")) {
                                            Iterable words = R4.k_2.C(paymentSentence);
                                            ArrayList<String> stripped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
                                            Iterator it = words.iterator();

                                            // attribute words look like "=key=value"; drop the leading '='
                                            while (it.hasNext()) {
                                                String word = ((String) it.next()).substring(1);
                                                d5.g_2.d(word, "substring(...)");
                                                stripped.add(word);
                                            }
                                            Q4.c_2 pair;
                                            ArrayList pairs = new ArrayList();
                                            for (String word : stripped) {

                                                List parts = k5.n_2.X(word, new String[] {"="}, 2, 2);
                                                if (parts.size() == 2) {
                                                    pair = new Q4.c_2(parts.get(0), parts.get(1));
                                                } else {
                                                    pair = null;
                                                }
                                                if (pair != null) {
                                                    pairs.add(pair);
                                                }

                                            }
                                            Map paymentRow = R4.x_2.S(pairs);
                                            // Payment rows without a user are skipped, and a
                                            // missing price is stored as "0".
                                            String user = (String) paymentRow.get("user");
                                            if (user != null) {
                                                String paymentPrice = (String) paymentRow.get("price");
                                                if (paymentPrice == null) {
                                                    paymentPrice = "0";
                                                }
                                                prices.put(user, paymentPrice);
                                            }
                                        }
                                    }
                                }
                            } else if (k5.n_2.Y(userSentence.get(0), "!re")) {
                                // User rows get the same =key=value parsing as session rows: the
                                // first character is stripped, and only two-part words are kept.
                                Iterable userWords = R4.k_2.C(userSentence);
                                ArrayList<String> userStripped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userWords, 10));
                                Iterator userIt = userWords.iterator();

                                while (userIt.hasNext()) {
                                    String word = ((String) userIt.next()).substring(1);
                                    d5.g_2.d(word, "substring(...)");
                                    userStripped.add(word);
                                }
                                Q4.c_2 userPair;
                                ArrayList userPairs = new ArrayList();
                                for (String word : userStripped) {

                                    List parts = k5.n_2.X(word, new String[] {"="}, 2, 2);
                                    if (parts.size() == 2) {
                                        userPair = new Q4.c_2(parts.get(0), parts.get(1));
                                    } else {
                                        userPair = null;
                                    }
                                    if (userPair != null) {
                                        userPairs.add(userPair);
                                    }

                                }
                                Map userRow = R4.x_2.S(userPairs);
                                // Rows without a username are skipped, and a missing
                                // actual-profile is stored as an empty string.
                                String username = (String) userRow.get("username");
                                if (username != null) {
                                    String profile = (String) userRow.get("actual-profile");
                                    if (profile == null) {
                                        profile = "";
                                    }
                                    profiles.put(username, profile);
                                }
                            }
                        }
                    }
                } else if (k5.n_2.Y(sentence.get(0), "!re")) {
                    // Each session !re row is parsed into a key/value map by stripping each word's
                    // first character and keeping only the words that give two parts.
                    Iterable sessionWords = R4.k_2.C(sentence);
                    ArrayList<String> sessionStripped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessionWords, 10));
                    Iterator sessionIt = sessionWords.iterator();

                    while (sessionIt.hasNext()) {
                        String word = ((String) sessionIt.next()).substring(1);
                        d5.g_2.d(word, "substring(...)");
                        sessionStripped.add(word);
                    }
                    Q4.c_2 sessionPair;
                    ArrayList sessionPairs = new ArrayList();
                    for (String word : sessionStripped) {

                        List parts = k5.n_2.X(word, new String[] {"="}, 2, 2);
                        if (parts.size() == 2) {
                            sessionPair = new Q4.c_2(parts.get(0), parts.get(1));
                        } else {
                            sessionPair = null;
                        }
                        if (sessionPair != null) {
                            sessionPairs.add(sessionPair);
                        }

                    }
                    Map sessionRow = R4.x_2.S(sessionPairs);
                    String user = (String) sessionRow.get("user");
                    // Rows without a user attribute are dropped.
                    if (user != null) {
                        String nasPortId = (String) sessionRow.get("nas-port-id");
                        if (nasPortId == null) {
                            nasPortId = "";
                        }
                        String fromTime = (String) sessionRow.get("from-time");
                        // Rows without a from-time attribute are also dropped, even when they have
                        // a user.
                        if (fromTime != null) {
                            String downloadText = (String) sessionRow.get("download");
                            // When the counter text is missing or c0 gives null, the counter
                            // counts as 0 bytes.
                            Long download = downloadText != null ? k5.n_2.c0(downloadText) : null;
                            long downloadBytes = download != null ? download.longValue() : 0L;
                            String uploadText = (String) sessionRow.get("upload");
                            Long upload = uploadText != null ? k5.n_2.c0(uploadText) : null;
                            long uploadBytes = upload != null ? upload.longValue() : 0L;
                            String uptimeText = (String) sessionRow.get("uptime");
                            if (uptimeText != null) {
                                uptime = uptimeText;
                            }
                            // Keys are renamed for the caller: user becomes username and
                            // nas-port-id becomes nas_port_id. The byte counters are divided by
                            // 1000000 and printed with two decimals in US format, so 2500000 gives
                            // "2.50". The uptime goes through parseClockDuration and then
                            // formatDuration.
                            Map session = R4.x_2.Q(new Q4.c_2("username", user), new Q4.c_2("nas_port_id", nasPortId), new Q4.c_2("first_date", k5.n_2.b0(fromTime, ' ')), new Q4.c_2("download_MB", String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{new Double(downloadBytes / 1000000.0d)}, 1))), new Q4.c_2("upload_MB", String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{new Double(uploadBytes / 1000000.0d)}, 1))), new Q4.c_2("total_uptime", NotificationBuilder.formatDuration(this.this$0, NotificationBuilder.parseClockDuration(uptime))));
                            sessions.add(session);
                        }
                    }
                }
            }
        }
    }
}
