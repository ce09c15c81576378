/*
 * Coroutine body that opens a TCP socket to the host and port held in a NotificationBuilder. It
 * stores the socket, plus data streams wrapped around it, back into that same object. c() builds a
 * fresh task for a new continuation, and h() runs it at once with Unit. k() performs the blocking
 * connect on whatever thread runs it.
 */
package app.mikrotik;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import notification.NotificationBuilder;
import d5.g_2;

public final class ConnectSocketTask extends W4.h implements c5.p_2 {
    /**
     * Shared with the caller. The host string is read from context and the port from
     * systemUiVisibility. The socket, input stream and output stream are written to
     * notificationBuilder, source and extras.
     */
    public final NotificationBuilder connection;

    public ConnectSocketTask(NotificationBuilder connection, Continuation completion) {
        super(2, completion);
        this.connection = connection;
    }

    @Override
    public final Continuation c(Continuation completion, Object scope) {
        return new ConnectSocketTask(this.connection, completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ConnectSocketTask task = (ConnectSocketTask) c((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        // h discards k's return value and always returns Unit.
        task.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            NotificationBuilder connection = this.connection;
            String host = (String) connection.context;
            int port = connection.systemUiVisibility;
            // The Socket constructor connects immediately and throws IOException or
            // UnknownHostException on failure. The catch below passes these on unchanged through
            // rethrow.
            connection.notificationBuilder = new Socket(host, port);
            Socket socket = (Socket) connection.notificationBuilder;
            if (socket == null) {
                g_2.g("socket");
                throw null;
            }
            InputStream inputStream = socket.getInputStream();
            connection.source = new DataInputStream(inputStream);
            Socket socket2 = (Socket) connection.notificationBuilder;
            if (socket2 == null) {
                g_2.g("socket");
                throw null;
            }
            OutputStream outputStream = socket2.getOutputStream();
            connection.extras = new DataOutputStream(outputStream);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked I/O exceptions pass through k, which declares none.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
