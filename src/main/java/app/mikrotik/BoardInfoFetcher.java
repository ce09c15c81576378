/*
 * Asks the router for its board name and version and returns them as a RouterInfo. The command
 * words go to the connection's writeStrings, and reply sentences are then read with readStrings
 * until one whose first word is checked as !done. Each sentence checked as !re is turned into a
 * key/value map, and its board-name and version values overwrite the running results. c copies the
 * captured connection onto a new instance for a given continuation, and h builds that copy and
 * runs its body k with Unit.
 */
package app.mikrotik;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import notification.NotificationBuilder;

public final class BoardInfoFetcher extends W4.h implements c5.p_2 {
    public final NotificationBuilder this$0;

    public BoardInfoFetcher(NotificationBuilder connection, Continuation completion) {
        super(2, completion);
        this.this$0 = connection;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new BoardInfoFetcher(this.this$0, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((BoardInfoFetcher) c((Continuation) completion, (CoroutineScope) scope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        // The .proplist word limits the reply to the two attributes that are read below.
        this.this$0.writeStrings(CollectionsKt.listOf(new String[]{"/system/resource/print", "=.proplist=board-name,version"}));
        // Both start empty, so a reply without these attributes still yields a RouterInfo with
        // empty strings rather than nulls. If several !re sentences arrive, the last value seen
        // wins.
        String model = "";
        String version = "";
        // Empty sentences are skipped. The loop ends only through the !done break or through an
        // exception that escapes the body.
        while (true) {
            ArrayList<String> sentence = NotificationBuilder.readStrings(this.this$0);
            if (!sentence.isEmpty()) {
                if (d5.g_2.a(sentence.get(0), "!done")) {
                    break;
                }
                if (k5.n_2.Y(sentence.get(0), "!re")) {
                    Iterable words = R4.k_2.C(sentence);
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

                        // Only words that produce exactly two parts become a key/value pair; any
                        // other word is dropped and never reaches the map.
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
                    Map map = R4.x_2.S(pairs);
                    // A missing key leaves the earlier value in place, so one !re row can supply
                    // the board name and a later row the version.
                    String boardName = (String) map.get("board-name");
                    if (boardName != null) {
                        model = boardName;
                    }
                    String versionValue = (String) map.get("version");
                    if (versionValue != null) {
                        version = versionValue;
                    }
                }
            }
        }
        return new RouterInfo(model, version);
    }
}
