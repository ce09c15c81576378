/*
 * Coroutine body that requests an item count by sending countPath followed by =count-only= over
 * the connection. It then reads replies until one whose first word is !done. In each non-empty
 * reply it takes the first word passing the =ret= test and parses the rest as a decimal int. The
 * last value that parses is returned as an Integer, or 0 if none did.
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

public final class ReadCountTask extends W4.h implements c5.p_2 {
    public final NotificationBuilder connection;
    public final String countPath;

    public ReadCountTask(NotificationBuilder connection, String countPath, Continuation completion) {
        super(2, completion);
        this.connection = connection;
        this.countPath = countPath;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new ReadCountTask(this.connection, this.countPath, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ReadCountTask) c((Continuation) completion, coroutineScope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        ResultKt.throwOnFailure(result);
        List command = CollectionsKt.listOf(new String[]{this.countPath, "=count-only="});
        NotificationBuilder connection = this.connection;
        connection.writeStrings(command);
        int count = 0;
        while (true) {
            // Empty replies are skipped. The loop exits only on a !done reply or when readStrings
            // throws.
            ArrayList response = NotificationBuilder.readStrings(connection);
            if (!response.isEmpty()) {
                Iterator iterator = response.iterator();
                Integer parsed;
                Object word;
                // Scans for the first word passing the =ret= test; word stays null when no word
                // passes.
                do {
                    boolean hasNext = iterator.hasNext();
                    parsed = null;
                    if (!hasNext) {
                        word = null;
                        break;
                    }
                    word = iterator.next();
                } while (!k5.n_2.Y((String) word, "=ret="));
                String retWord = (String) word;
                if (retWord != null) {
                    String digits = k5.n_2.Z(retWord, "=ret=");
                    M5.g_2.p(10);
                    int length = digits.length();
                    // Parse the value after =ret= as a decimal int; stays null on malformed or overflowing input.
                    parse: {
                        // Empty text leaves parsed null. A first character below '0' must be a
                        // sign followed by at least one more character. A '-' widens the limit to
                        // Integer.MIN_VALUE; a '+' keeps it at -Integer.MAX_VALUE; any other
                        // character, or a bare sign, fails.
                        if (length != 0) {
                            char first = digits.charAt(0);
                            int index = 1;
                            int limit = -2147483647;
                            int negative;
                            if ((first < '0' ? -1 : first == '0' ? 0 : 1) < 0) {
                                if (length == 1) {
                                    break parse;
                                }
                                if (first == '-') {
                                    limit = Integer.MIN_VALUE;
                                    negative = 1;
                                } else {
                                    if (first != '+') {
                                        break parse;
                                    }
                                    negative = 0;
                                }
                            } else {
                                negative = 0;
                                index = 0;
                            }
                            // Digits accumulate as a negative number so that Integer.MIN_VALUE
                            // fits, and the sign is flipped at the end unless the input was
                            // negative. For example, "42" goes 0, -4, -42, and is returned as 42.
                            int value = 0;
                            // This starting bound is checked first. The first time value drops
                            // below it, the bound is replaced by limit / 10 and checked again, and
                            // a value still below that stops parsing.
                            int limitBeforeMultiply = -59652323;
                            while (true) {
                                if (index >= length) {
                                    parsed = negative != 0 ? Integer.valueOf(value) : Integer.valueOf(-value);
                                    break;
                                }
                                int digit = Character.digit((int) digits.charAt(index), 10);
                                if (digit < 0) {
                                    break;
                                }
                                if (value < limitBeforeMultiply) {
                                    if (limitBeforeMultiply != -59652323) {
                                        break;
                                    }
                                    limitBeforeMultiply = limit / 10;
                                    if (value < limitBeforeMultiply) {
                                        break;
                                    }
                                }
                                int shifted = value * 10;
                                // If shifted is below limit + digit, subtracting the digit would
                                // pass the limit, so parsing stops with parsed null. For example,
                                // "2147483648" fails on its last digit, since -2147483640 <
                                // -2147483639, while "-2147483648" reaches exactly
                                // Integer.MIN_VALUE.
                                if (shifted < limit + digit) {
                                    break;
                                }
                                value = shifted - digit;
                                index++;
                            }
                        }
                    }
                    // A malformed or overflowing =ret= value leaves count at its previous value,
                    // which starts at 0.
                    if (parsed != null) {
                        count = parsed;
                    }
                }
                // The !done check runs after the =ret= scan, so a value carried on the !done reply
                // itself is still counted.
                if (d5.g_2.a(response.get(0), "!done")) {
                    return new Integer(count);
                }
            }
        }
    }
}
