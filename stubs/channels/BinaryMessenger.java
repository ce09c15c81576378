// Stand-in for Flutter's BinaryMessenger with the Dart side's end of it: handlers registered by channel name, and calls and stream requests delivered to them on the main thread.
package channels;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import callback.ReplyCallback;

public final class BinaryMessenger {
    private final Map<String, MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, q4.h> streamHandlers = new HashMap<>();
    private final Map<String, q4.g_2> activeSinks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    void setMethodCallHandler(String channel, MethodCallHandler handler) {
        methodHandlers.put(channel, handler);
    }

    void setStreamHandler(String channel, q4.h handler) {
        streamHandlers.put(channel, handler);
    }

    /** Dart side: calls method on the channel; the reply goes to reply. An unhandled channel is not implemented. */
    public void invokeMethod(String channel, String method, Object arguments, ReplyCallback reply) {
        mainHandler.post(() -> {
            MethodCallHandler handler = methodHandlers.get(channel);
            if (handler == null) {
                reply.notImplemented();
            } else {
                handler.onMethodCall(new MethodCall(method, arguments), reply);
            }
        });
    }

    /**
     * Dart side: listens on the event channel. Events reach events until cancel; what the handler
     * sends on a sink after its stream was cancelled is dropped, as Flutter does.
     */
    public void listen(String channel, Object arguments, q4.g_2 events) {
        mainHandler.post(() -> {
            q4.h handler = streamHandlers.get(channel);
            if (handler == null) {
                events.b("error", "No stream handler on " + channel, null);
                return;
            }
            q4.g_2 sink = new q4.g_2() {
                @Override
                public void b(String code, String message, Object details) {
                    if (activeSinks.get(channel) == this) {
                        events.b(code, message, details);
                    }
                }

                @Override
                public void c(Object event) {
                    if (activeSinks.get(channel) == this) {
                        events.c(event);
                    }
                }
            };
            // A second listen replaces the sink without calling the handler's cancel, unlike
            // Flutter, which cancels the old stream first.
            activeSinks.put(channel, sink);
            handler.a(arguments, sink);
        });
    }

    /** Dart side: cancels the stream on the channel. */
    public void cancel(String channel) {
        mainHandler.post(() -> {
            q4.h handler = streamHandlers.get(channel);
            if (handler != null && activeSinks.remove(channel) != null) {
                handler.b();
            }
        });
    }
}
