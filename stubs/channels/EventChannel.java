// Stand-in for Flutter's EventChannel: a named channel whose streams go to one stream handler.
package channels;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(q4.h handler) {
        messenger.setStreamHandler(name, handler);
    }
}
