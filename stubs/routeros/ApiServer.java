// Stand-in for a RouterOS device's API service: a loopback TCP server that answers login and print commands from a data file of menus.
package routeros;

import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import notification.NotificationBuilder;

/**
 * The data file is JSON: {"logins": {name: password}, "menus": {"/ip/hotspot/user": [{attribute: value}, ...]}}.
 * A command names its menu in either form, "/tool/user-manager/profile/limitation/print" or
 * "/tool/user-manager/profile limitation print". print answers one !re per row (the attributes
 * named by =.proplist=, all of them otherwise) and !done, or !done =ret=N with =count-only=.
 * Wrong credentials, commands before login and unknown menus or commands get !trap then !done.
 */
public final class ApiServer implements AutoCloseable {
    /** The data file's content; menus may be changed while the server runs. */
    public static final class Data {
        public Map<String, String> logins;
        public Map<String, List<Map<String, String>>> menus;
    }

    public final Data data;
    private final ServerSocket server;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());

    /** Listens on 127.0.0.1 at port, or at a free port when port is 0. */
    public ApiServer(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "routeros-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Stops listening and drops every open session. */
    @Override
    public void close() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket socket : clients) {
                socket.close();
            }
        }
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket socket = server.accept();
                clients.add(socket);
                Thread session = new Thread(() -> serve(socket), "routeros-session");
                session.setDaemon(true);
                session.start();
            }
        } catch (IOException closed) {
            // close() was called
        }
    }

    private void serve(Socket socket) {
        NotificationBuilder conn = new NotificationBuilder("", 0);
        boolean loggedIn = false;
        try (socket) {
            socket.setTcpNoDelay(true);
            conn.notificationBuilder = socket;
            conn.source = new DataInputStream(socket.getInputStream());
            conn.extras = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            while (true) {
                List<String> sentence = NotificationBuilder.readStrings(conn);
                if (sentence.isEmpty()) {
                    continue;
                }
                String command = sentence.get(0);
                if (command.equals("/quit")) {
                    reply(conn, "!fatal", "session terminated on request");
                    return;
                }
                if (command.equals("/login")) {
                    String name = attribute(sentence, "name");
                    String password = data.logins.get(name);
                    loggedIn = password != null && password.equals(attribute(sentence, "password"));
                    if (!loggedIn) {
                        reply(conn, "!trap", "=message=invalid user name or password (6)");
                    }
                } else if (!loggedIn) {
                    reply(conn, "!trap", "=message=not logged in");
                } else {
                    print(conn, command, sentence);
                    continue;
                }
                reply(conn, "!done");
            }
        } catch (IOException | RuntimeException ended) {
            // the client closed the connection, or close() dropped it
        } finally {
            clients.remove(socket);
        }
    }

    private void print(NotificationBuilder conn, String command, List<String> sentence) throws IOException {
        List<String> path = new ArrayList<>(Arrays.asList(command.split("[/ ]+")));
        path.removeIf(String::isEmpty);
        List<Map<String, String>> rows = path.isEmpty() ? null : data.menus.get("/" + String.join("/", path.subList(0, path.size() - 1)));
        if (rows == null || !path.get(path.size() - 1).equals("print")) {
            reply(conn, "!trap", "=message=no such command prefix");
            reply(conn, "!done");
            return;
        }
        if (sentence.contains("=count-only=")) {
            reply(conn, "!done", "=ret=" + rows.size());
            return;
        }
        // RouterOS also filters rows by ?query words; this stub ignores them and lists every row.
        String proplist = attribute(sentence, ".proplist");
        for (Map<String, String> row : rows) {
            List<String> words = new ArrayList<>(List.of("!re"));
            for (Map.Entry<String, String> entry : row.entrySet()) {
                if (proplist == null || Arrays.asList(proplist.split(",")).contains(entry.getKey())) {
                    words.add("=" + entry.getKey() + "=" + entry.getValue());
                }
            }
            reply(conn, words.toArray(new String[0]));
        }
        reply(conn, "!done");
    }

    /**
     * Replies carry no .tag word even when the command had one, unlike RouterOS, which echoes it.
     */
    private static void reply(NotificationBuilder conn, String... words) throws IOException {
        conn.writeStrings(Arrays.asList(words));
        ((DataOutputStream) conn.extras).flush();
    }

    /** The value of the word =name=value in the sentence, or null. */
    private static String attribute(List<String> sentence, String name) {
        String prefix = "=" + name + "=";
        for (String word : sentence) {
            if (word.startsWith(prefix)) {
                return word.substring(prefix.length());
            }
        }
        return null;
    }
}
