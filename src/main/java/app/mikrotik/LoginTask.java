/*
 * Logs in on the connection by sending /login with the name and password as attribute words, then
 * reads reply sentences until the login is accepted or refused. A !done reply ends the body with
 * Unit. A !trap reply throws an exception whose message is built from the reply's words. Other
 * sentences are ignored. c and h rebuild and run the block with the captured connection and
 * credentials.
 */
package app.mikrotik;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import notification.NotificationBuilder;

public final class LoginTask extends W4.h implements c5.p_2 {

    public final NotificationBuilder this$0;

    public final String $username;

    public final String $password;

    public LoginTask(NotificationBuilder connection, String username, String password, Continuation completion) {
        super(2, completion);
        this.this$0 = connection;
        this.$username = username;
        this.$password = password;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        return new LoginTask(this.this$0, this.$username, this.$password, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((LoginTask) c((Continuation) completion, (CoroutineScope) scope)).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // The credentials are placed after =name= and =password= exactly as given; for
            // example, username admin gives the word "=name=admin".
            this.this$0.writeStrings(CollectionsKt.listOf(new String[]{"/login", "=name=" + this.$username, "=password=" + this.$password}));
            while (true) {
                ArrayList<String> sentence = NotificationBuilder.readStrings(this.this$0);
                if (!sentence.isEmpty()) {
                    String reply = sentence.get(0);
                    if (d5.g_2.a(reply, "!done")) {
                        return Unit.INSTANCE;
                    }
                    if (d5.g_2.a(reply, "!trap")) {
                        // The message carries text built from the trap sentence's words, so the
                        // router's reply reaches the caller.
                        throw new Exception("Login failed: ".concat(R4.k_2.G(R4.k_2.C(sentence), null, null, null, null, 63)));
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including one from throwOnFailure, is rethrown as the same object
            // through sneakyThrow rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is, and the
        // RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
