package app.mikrotik;

import static org.junit.Assert.assertEquals;

import kotlin.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.List;

import notification.NotificationBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadCountTaskTest {
    /** A connection whose input holds the given sentences, each a list of words. */
    private static NotificationBuilder replying(List<List<String>> sentences) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // This builder only encodes the sentences into bytes for the connection's input.
        NotificationBuilder writer = new NotificationBuilder("", 0);
        writer.extras = new DataOutputStream(bytes);
        sentences.forEach(writer::writeStrings);
        NotificationBuilder connection = new NotificationBuilder("", 0);
        connection.source = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Output goes to a null stream, so whatever command the task writes is discarded.
        connection.extras = new DataOutputStream(OutputStream.nullOutputStream());
        return connection;
    }

    private static Object count(NotificationBuilder connection) {
        return new ReadCountTask(connection, "/ip/hotspot/user/print", null).k(Unit.INSTANCE);
    }

    /** The first =ret= of each sentence counts; a later valid value wins, malformed or overflowing ones are skipped. */
    @Test
    public void retParsing() {
        // Each count reads through the next !done. First: "+17" parses, since parseInt takes a
        // leading plus; the later "=ret=3" in that sentence is ignored; "abc", 2147483648 (one
        // past int max) and "-" are skipped, so 17 stays. Second: -2147483648 fits as
        // Integer.MIN_VALUE. Third: the !trap and a bare !done leave 0.
        NotificationBuilder connection = replying(List.of(
                List.of("!re", "=x=1", "=ret=+17", "=ret=3"),
                List.of("!re", "=ret=abc"),
                List.of("!re", "=ret=2147483648"),
                List.of("!done", "=ret=-"),
                List.of("!done", "=ret=-2147483648"),
                List.of("!trap", "=message=no such command prefix"),
                List.of("!done")));
        assertEquals(17, count(connection));
        assertEquals(Integer.MIN_VALUE, count(connection));
        assertEquals(0, count(connection));
    }
}
