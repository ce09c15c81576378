package com.talvora.metex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import callback.ReplyCallback;
import channels.BinaryMessenger;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The Dart side for tests and the script runner: starts MainActivity through its lifecycle, calls
 * its channels and idles the main looper until the answers come.
 */
public final class DartSide implements AutoCloseable {
    /** An error or notImplemented answer (code "notImplemented"). */
    public record Failure(String code, String message) {
        @Override
        public String toString() {
            // Without a message only the code prints, as in "notImplemented".
            return code + (message == null ? "" : " " + message);
        }
    }

    /**
     * setup() takes the activity up to resumed and visible, so the engine and its channels exist
     * before the first call.
     */
    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public final MainActivity activity = controller.get();
    private final BinaryMessenger messenger = activity.flutterEngine.getBinaryMessenger();

    /** Calls method on the sessions channel; returns the reply value or a Failure. */
    public Object call(String method, Object arguments) {
        // Answers come on the main looper; a list lets the callback hand its result back, and only
        // the first answer is returned.
        List<Object> answers = new ArrayList<>();
        messenger.invokeMethod(activity.sessionsPath, method, arguments, new ReplyCallback() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(new Failure(code, message));
            }

            @Override
            public void notImplemented() {
                answers.add(new Failure("notImplemented", null));
            }
        });
        idleUntil(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /** Listens on the event channel; the list collects the events, values or Failures, as they come. */
    public List<Object> listen(String channel, Object arguments) {
        List<Object> events = new ArrayList<>();
        messenger.listen(channel, arguments, new q4.g_2() {
            @Override
            public void b(String code, String message, Object details) {
                events.add(new Failure(code, message));
            }

            @Override
            public void c(Object event) {
                events.add(event);
            }
        });
        return events;
    }

    public void cancel(String channel) {
        messenger.cancel(channel);
        // Idling after the cancel lets the activity's cancel handling run before the caller
        // inspects its fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Listens until count events came, then cancels. */
    public List<Object> events(String channel, Object arguments, int count) {
        List<Object> events = listen(channel, arguments);
        // Several events can arrive in one idle pass, so the list may hold more than count.
        idleUntil(() -> events.size() >= count);
        cancel(channel);
        return events;
    }

    /** Runs the main looper until done holds, for at most 30 seconds. */
    public static void idleUntil(BooleanSupplier done) {
        // The condition is checked before the deadline, so an answer that comes in the last pass
        // still counts.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 30 s");
            }
            try {
                // The short sleep gives work on other threads time to post to the main looper
                // between idle passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Takes the activity through pause, stop and destroy. */
    @Override
    public void close() {
        controller.pause().stop().destroy();
    }
}
