/*
 * Returns the usernames from the user list query. The query asks only for username. Reply
 * sentences are read until !done, and each !re sentence is parsed into key/value pairs whose
 * username value, when present, is appended. The list is returned at !done in reply order, and is
 * empty if no row carried a username. c and h rebuild and run the block with the captured
 * connection.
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

import notification.NotificationBuilder;

public final class UserListFetcher extends W4.h implements c5.p_2 {
    public final NotificationBuilder this$0;

    public UserListFetcher(NotificationBuilder connection, Continuation completion) {
        super(2, completion);
        this.this$0 = connection;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new UserListFetcher(this.this$0, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((UserListFetcher) c((Continuation) completion, (CoroutineScope) scope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        this.this$0.writeStrings(CollectionsKt.listOf(new String[]{"/tool/user-manager/user/print", "=.proplist=username"}));
        // Usernames are appended as rows arrive, and duplicates are kept.
        ArrayList usernames = new ArrayList();
        while (true) {
            ArrayList<String> sentence = NotificationBuilder.readStrings(this.this$0);
            // Empty sentences are skipped without ending the loop.
            if (!sentence.isEmpty()) {
                if (d5.g_2.a(sentence.get(0), "!done")) {
                    return usernames;
                }
                if (k5.n_2.Y(sentence.get(0), "!re")) {
                    Iterable words = R4.k_2.C(sentence);
                    ArrayList<String> stripped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
                    Iterator it = words.iterator();

                    // attribute words look like "=key=value"; drop the leading '='
                    while (it.hasNext()) {
                        // Every attribute word must have at least one character, since
                        // substring(1) throws on an empty string.
                        String word = ((String) it.next()).substring(1);
                        d5.g_2.d(word, "substring(...)");
                        stripped.add(word);
                    }
                    Q4.c_2 pair;
                    ArrayList pairs = new ArrayList();
                    for (String word : stripped) {

                        List parts = k5.n_2.X(word, new String[] {"="}, 2, 2);
                        // Words that do not yield exactly two parts are left out of the map.
                        if (parts.size() == 2) {
                            pair = new Q4.c_2(parts.get(0), parts.get(1));
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            pairs.add(pair);
                        }

                    }
                    // A row without a username attribute adds nothing to the list.
                    String username = (String) R4.x_2.S(pairs).get("username");
                    if (username != null) {
                        usernames.add(username);
                    }
                }
            }
        }
    }
}
