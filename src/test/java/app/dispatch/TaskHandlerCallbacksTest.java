package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipDescription;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContentInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import callback.ReplyCallback;
import callbacks.ErrorCallback;
import geolocation.LocationCallback;
import geolocation.LocationUpdates;
import input.InputContent;
import inputcontent.InputContentSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import keyboard.KeyEventResponse;
import location.ServiceStatusRequest;
import locationsettings.SettingsResponse;
import locationsettings.SettingsResult;
import locationsettings.SettingsStates;
import messaging.PendingRequest;
import messaging.WakefulIntents;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.Task;

/** TaskHandler's Gson, messaging, location, key-event, input-content and component jobs. */
@RunWith(RobolectricTestRunner.class)
public class TaskHandlerCallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Calls made on rec, as "success:value" or "error:code". */
    private final List<String> calls = new ArrayList<>();
    /**
     * Values passed to success, kept as objects for inspection.
     */
    private final List<Object> results = new ArrayList<>();
    private final ReplyCallback rec = new ReplyCallback() {
        public void success(Object result) {
            calls.add("success:" + result);
            results.add(result);
        }

        public void error(String code, String message, Object details) {
            calls.add("error:" + code);
        }

        public void notImplemented() {
            calls.add("notImplemented");
        }
    };

    /**
     * Its constructor always throws, to check how construction failures are wrapped.
     */
    public static class Thrower {
        public Thrower() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * No no-args constructor, and a field initializer that sets 7.
     */
    public static class NoDefault {
        int x = 7;

        NoDefault(int x) {
            this.x = x;
        }
    }

    /** A task completed with outcome, as a failure if it is an exception. */
    private static Task done(Object outcome) {
        Task task = new Task();
        if (outcome instanceof Exception) {
            task.setException((Exception) outcome);
        } else {
            task.setResult(outcome);
        }
        return task;
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Job 5 must turn a failed or unusable response into an IOException; returns its message.
     */
    private static String registerError(Task task) {
        try {
            new TaskHandler(null, 5).then(task);
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            return e.getMessage();
        }
        throw new AssertionError("no IOException");
    }

    @Test
    public void gsonConstructorRunsTheNoArgsConstructor() throws Exception {
        assertTrue(new TaskHandler(ArrayList.class.getConstructor(), 10).construct() instanceof ArrayList);
        try {
            new TaskHandler(Thrower.class.getConstructor(), 10).construct();
            fail();
        } catch (RuntimeException e) {
            // The class appears under its binary name, with $ before the nested name, and the
            // thrown exception is kept as cause.
            assertEquals("Failed to invoke constructor 'app.dispatch.TaskHandlerCallbacksTest$Thrower()' with no args", e.getMessage());
            assertEquals("boom", e.getCause().getMessage());
        }
    }

    @Test
    public void gsonAllocatorSkipsConstructorsAndInitializers() {
        // 0 rather than 7 shows that neither a constructor nor the field initializer ran.
        assertEquals(0, ((NoDefault) new TaskHandler(NoDefault.class, 11).construct()).x);
    }

    @Test
    public void registerResponseGivesTheToken() {
        assertEquals("tok", new TaskHandler(null, 5).then(done(bundle("registration_id", "tok"))));
    }

    @Test
    public void registerResponseErrorUnregisteredAndEmptyCases() {
        // An unregistered reply gives its value; error code RST becomes INSTANCE_ID_RESET and
        // other codes pass through unchanged.
        assertEquals("app", new TaskHandler(null, 5).then(done(bundle("unregistered", "app"))));
        assertEquals("INSTANCE_ID_RESET", registerError(done(bundle("error", "RST"))));
        assertEquals("PHONE_REGISTRATION_ERROR", registerError(done(bundle("error", "PHONE_REGISTRATION_ERROR"))));
        // A bundle with no known key and a null result both mean the service is unavailable.
        assertEquals("SERVICE_NOT_AVAILABLE", registerError(done(new Bundle())));
        assertEquals("SERVICE_NOT_AVAILABLE", registerError(done(null)));
        // A failed task's IOException message is kept.
        assertEquals("TIMEOUT", registerError(done(new IOException("TIMEOUT"))));
    }

    @Test
    public void wakefulIntentIsReleased() {
        Intent intent = new Intent().putExtra(WakefulIntents.EXTRA_WAKEFUL, true);
        new TaskHandler(intent, 6).onComplete(done(null));
        // The default is true, so this passes only if the extra is present and false, not when it
        // is removed.
        assertFalse(intent.getBooleanExtra(WakefulIntents.EXTRA_WAKEFUL, true));
    }

    @Test
    public void bindRequestIsFinished() {
        PendingRequest request = new PendingRequest();
        new TaskHandler(request, 7).onComplete(done("x"));
        assertTrue(request.completion.isSuccessful());
    }

    @Test
    public void bindTimeoutIsCancelled() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> timeout = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        // Job 8 cancels the pending timeout when the task completes.
        new TaskHandler(timeout, 8).onComplete(done(null));
        assertTrue(timeout.isCancelled());
        // Stops the executor thread so it does not outlive the test.
        executor.shutdownNow();
    }

    @Test
    public void serviceStatusIsReportedToDart() {
        // With states (false, true) the reply to Dart is true.
        new TaskHandler(new ServiceStatusRequest(rec), 9).onComplete(done(new SettingsResponse(new SettingsResult(new SettingsStates(false, true)))));
        assertEquals(List.of("success:true"), calls);
    }

    @Test
    public void failedOrEmptySettingsTaskReportsServicesDisabled() {
        // An empty result and a failed task both report services disabled.
        new TaskHandler(new ServiceStatusRequest(rec), 9).onComplete(done(null));
        assertEquals(List.of("error:LOCATION_SERVICES_DISABLED"), calls);
        calls.clear();
        new TaskHandler(new ServiceStatusRequest(rec), 9).onComplete(done(new IllegalStateException("off")));
        assertEquals(List.of("error:LOCATION_SERVICES_DISABLED"), calls);
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(1_000L);
        return location;
    }

    @Test
    public void settingsSuccessStartsPositionUpdates() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        LocationUpdates updates = new LocationUpdates(manager, new LocationRequest.Builder(1000).build(), new LocationCallback(rec));
        // Job 17 starts updates; the simulated fix then reaches the callback exactly once.
        new TaskHandler(updates, 17).onLocationReceived(null);
        shadowOf(manager).simulateLocation(location(48.2, 16.4));
        assertEquals(1, results.size());
        assertEquals(16.4, ((Map<?, ?>) results.get(0)).get("longitude"));
    }

    @Test
    public void lastKnownPositionGoesToDart() {
        new TaskHandler(new LocationCallback(rec), 0).onLocationReceived(location(52.1, 4.3));
        assertEquals(52.1, ((Map<?, ?>) results.get(0)).get("latitude"));
    }

    @Test
    public void lastKnownPositionFailureGivesErrorCode2() {
        new TaskHandler(new ErrorCallback(rec), 0).onLocationFailure(new Exception("no fix"));
        // A null error callback makes no call and does not throw, so only one error is recorded.
        new TaskHandler(null, 0).onLocationFailure(new Exception("no fix"));
        assertEquals(List.of("error:ERROR_WHILE_ACQUIRING_POSITION"), calls);
    }

    private List<KeyEvent> keyReply(Object reply) {
        List<KeyEvent> seen = new ArrayList<>();
        View view = new View(app);
        view.setOnKeyListener((v, code, event) -> seen.add(event));
        KeyEventResponse response = new KeyEventResponse(view, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // The outer handler passes the reply on to the inner one.
        new TaskHandler(new TaskHandler(response, 0), 0).onHandledReply(reply);
        return seen;
    }

    @Test
    public void handledKeyEventIsNotDispatchedAgain() throws Exception {
        assertTrue(keyReply(new JSONObject("{\"handled\":true}")).isEmpty());
    }

    @Test
    public void unhandledNullOrMalformedKeyReplyDispatchesTheEventOnce() throws Exception {
        // Only a reply with handled set to true stops the event; false, null or a non-boolean
        // value dispatches it once more.
        assertEquals(KeyEvent.KEYCODE_A, keyReply(new JSONObject("{\"handled\":false}")).get(0).getKeyCode());
        assertEquals(1, keyReply(null).size());
        assertEquals(1, keyReply(new JSONObject("{\"handled\":\"maybe\"}")).size());
    }

    private static InputContent content(Binder uriToken) {
        InputContentInfo info = new InputContentInfo(Uri.parse("content://com.example/img/1"),
                new ClipDescription("img", new String[]{"image/png"}), Uri.parse("https://example.com/1"));
        if (uriToken != null) {
            Parcel parcel = Parcel.obtain();
            info.writeToParcel(parcel, 0);
            // Backs up over the last int written, replaces it with 1 and appends the binder, so
            // the rebuilt info carries uriToken.
            parcel.setDataPosition(parcel.dataSize() - 4);
            parcel.writeInt(1);
            parcel.writeStrongBinder(uriToken);
            parcel.setDataPosition(0);
            info = InputContentInfo.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        return new InputContent(new InputContentSource(info));
    }

    @Test
    public void committedContentReachesTheViewsReceiver() {
        // A view with no content receiver refuses the commit.
        assertFalse(new TaskHandler(new View(app), 0).commitContent(content(null), 1, null));
        View view = new View(app);
        List<ContentInfo> received = new ArrayList<>();
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        Bundle opts = new Bundle();
        assertTrue(new TaskHandler(view, 0).commitContent(content(null), 1, opts));
        ContentInfo payload = received.get(0);
        assertEquals(2, payload.getSource());
        assertEquals(Uri.parse("https://example.com/1"), payload.getLinkUri());
        // The original input content info rides along in the extras, and the caller's options
        // bundle is left empty.
        assertNotNull(payload.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", InputContentInfo.class));
        assertTrue(opts.isEmpty());
    }

    @Test
    public void commitContentIsRefusedWhenThePermissionRequestFails() {
        View view = new View(app);
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> null);
        Binder refusingToken = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeException(new SecurityException("no grant"));
                return true;
            }
        };
        // When the token's permission request throws, commitContent returns false instead of
        // delivering.
        assertFalse(new TaskHandler(view, 0).commitContent(content(refusingToken), 1, null));
    }

    @Test
    public void componentFactoryGivesItsInstance() {
        Object instance = new Object();
        // Job 0 returns the held instance whatever argument it gets, null included.
        assertSame(instance, new TaskHandler(instance, 0).create(null));
    }
}
