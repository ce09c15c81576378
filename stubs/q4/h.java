// Stand-in for Flutter's EventChannel.StreamHandler under its shrunk name: a = onListen, b = onCancel.
package q4;

public interface h {
    void a(Object arguments, g_2 events);

    /**
     * Takes no arguments, unlike StreamHandler.onCancel, which receives them.
     */
    void b();
}
