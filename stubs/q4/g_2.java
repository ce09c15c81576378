// Stand-in for Flutter's EventChannel.EventSink under its shrunk name: b = error, c = success.
package q4;

/**
 * Lacks endOfStream, which Flutter's EventSink declares.
 */
public interface g_2 {
    void b(String code, String message, Object details);

    void c(Object event);
}
