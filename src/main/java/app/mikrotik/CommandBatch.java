/*
 * Runs a list of alternative commands in order and feeds each reply row, as a key/value map, to a
 * consumer, stopping at the first command that yields at least one row. For each command the words
 * go to writeStrings, and sentences are read with readStrings until !done. Every !re sentence is
 * turned into a map and passed to the consumer. The body returns TRUE once a command produced rows
 * and FALSE otherwise. c and h rebuild and run the block with the captured commands, connection
 * and consumer.
 */
package app.mikrotik;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import notification.NotificationBuilder;

public final class CommandBatch extends W4.h implements c5.p_2 {

    /**
     * Each element is one command given as a list of words for writeStrings; the list order sets
     * the fallback order.
     */
    public final List $commands;

    public final NotificationBuilder this$0;

    /**
     * Receives one map per !re row, and may already have been called for rows of a command that
     * later fails.
     */
    public final Function1 $consumer;

    public CommandBatch(List commands, NotificationBuilder connection, Function1 consumer, Continuation completion) {
        super(2, completion);
        this.$commands = commands;
        this.this$0 = connection;
        this.$consumer = consumer;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new CommandBatch(this.$commands, this.this$0, this.$consumer, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((CommandBatch) c((Continuation) completion, (CoroutineScope) scope)).k(Unit.INSTANCE);

    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);

        List<List> commandList = this.$commands;
        NotificationBuilder connection = this.this$0;
        Function1 consumer = this.$consumer;
        // tries each command in turn until one returns at least one row
        for (List list : commandList) {
            // Any exception from writing, reading or the consumer abandons this command and moves
            // on to the next. Rows already handed to the consumer stay handed over, and done
            // starts false again for the next command.
            try {
                connection.writeStrings(list);
                // Set only after a row reaches the consumer, so a command that answers !done with
                // no rows falls through to the next one.
                boolean done = false;
                while (true) {
                    ArrayList<String> sentence = NotificationBuilder.readStrings(connection);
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

                                // Only words that produce exactly two parts become a pair; the
                                // others are left out of the map given to the consumer.
                                List parts = k5.n_2.X(word, new String[]{"="}, 2, 2);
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
                            consumer.invoke(map);
                            done = true;
                        }
                    }
                }
                // For example, with commands A and B: if A ends with !done and no rows, B is
                // tried. If B yields 3 rows, the consumer is called 3 times and TRUE is returned.
                if (done) return Boolean.TRUE;
            } catch (Exception e) {
            }
        }
        // Reached when the list is empty, when every command returned no rows, or when every
        // command threw.
        return Boolean.FALSE;
    }
}
