/*
 * Implements many unrelated callback interfaces in one class, so a single object can act as a
 * task, cursor reader, task continuation, reflective factory, channel handler, listener or
 * supplier. The caller picks the behaviour twice: first by which interface method it invokes,
 * then, for methods with several branches, by the kind number given at construction. The one
 * target is shared by all methods but cast to a different type in each branch. A kind must
 * therefore be paired with a target of the type its branch expects, or a ClassCastException
 * follows. The work covers index backfilling, event-store cleanup and metrics, document lookups,
 * channel dispatch and location status replies.
 */
package app.dispatch;

import messaging.PendingRequest;
import messaging.RpcClient;
import messaging.WakefulIntents;

import keyboard.KeyEventResponse;

import view.CompatContentInfoBuilder;
import view.ContentInfo;
import view.ContentInfoBuilder;
import view.ViewContentSupport;

import app.mikrotik.SessionsSummaryLoader;
import app.mikrotik.HotspotUserLoader;
import app.mikrotik.UserListLoader;
import app.mikrotik.OverviewCardsLoader;
import app.mikrotik.AllSessionsLoader;
import app.mikrotik.RouterInfoLoader;
import app.mikrotik.CpuLoadLoader;
import app.mikrotik.UserManagerSessionLoader;
import app.mikrotik.UserManagerUserLoader;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.session.DebugLog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.measurement.AccessHelper;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.Timestamp;
import com.talvora.metex.MainActivity;

import errors.ErrorCodes;

import firestore.DocumentRef;
import firestore.DocumentSnapshot;
import firestore.ErrorCode;
import firestore.FirestoreError;
import firestore.QueryRef;
import firestore.QuerySnapshot;
import firestore.TransactionHandle;

import kotlinx.coroutines.Dispatchers;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import l5.w_2;

import core.Query;
import core.TransactionState;
import core.ViewSnapshot;

import org.json.JSONException;
import org.json.JSONObject;

import auth.CredentialsProvider;
import auth.TokenProvider;
import callbacks.ErrorCallback;
import channels.MethodCall;
import channels.MethodCallHandler;
import channels.Reply;
import callback.ReplyCallback;
import collections.DocumentMap;
import common.Decoding;
import common.MetricsBuilder;
import components.ComponentFactory;
import construction.InstanceAllocator;
import construction.ObjectFactory;
import contentcompat.PlatformContentInfoBuilder;
import events.ClientMetrics;
import events.DropReason;
import functional.StoreOperation;
import geolocation.LocationCallback;
import geolocation.LocationUpdates;
import helpers.Checks;
import inject.DeferredHandler;
import inject.Provider;
import input.InputContent;
import inputcontent.InputContentSource;
import lazy.LazySupplier;
import local.IndexBackfiller;
import local.IndexManager;
import local.LocalDocuments;
import local.LocalDocumentsResult;
import location.ServiceStatusRequest;
import locationsettings.SettingsResponse;
import locationsettings.SettingsResult;
import locationsettings.SettingsStates;
import model.Document;
import model.DocumentKey;
import model.IndexOffset;
import model.SnapshotVersion;
import mutation.Mutation;
import mutation.Overlay;
import mutation.PatchMutation;
import persistence.CursorFunction;
import persistence.EventCleaner;
import persistence.EventStore;
import persistence.MetricsCursorReader;
import persistence.MetricsStore;
import proto.BatchResponse;
import reflection.ReflectionSupport;
import remote.CredentialSources;
import remote.Datastore;
import supply.Supplier;
import synchronization.GuardedTask;
import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskContinuation;
import transport.EventContext;
import util.Assert;

/**
 * Holds no state beyond the final kind and target, so an instance keeps one fixed behaviour per
 * interface method once built. The cleanup branch of call builds a kind-4 instance of this class
 * to read its cursor rows through apply.
 */
public final class TaskHandler implements GuardedTask, CursorFunction, TaskContinuation, CompletionListener, ObjectFactory,
        MethodCallHandler, ComponentFactory, SuccessListener, FailureListener, DeferredHandler, Supplier, Reply {
    /** Selects which of the bundled callbacks this instance performs. */
    public final int kind;
    /**
     * The object each callback acts on. Its expected type depends on the method called and the
     * kind, and no method checks the type before casting.
     */
    public final Object target;

    public TaskHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        // Backfills index entries across collection groups until the per-run document budget is
        // spent, and returns how many documents were processed. Example: with a budget of 50, 30
        // documents from the first group and 20 from the second, the method returns 50 and the
        // loop ends.
        IndexBackfiller backfiller = (IndexBackfiller) this.target;
        LazySupplier indexManagers = backfiller.indexManagers;
        IndexManager indexManager = (IndexManager) indexManagers.get();
        HashSet hashSet = new HashSet<>();
        int remaining;
        // budget keeps the starting value so the return can subtract whatever remains unspent.
        int budget = remaining = backfiller.maxDocumentsPerRun;
        while (remaining > 0) {
            String collectionGroup = indexManager.nextCollectionGroup();
            // Stops when the index manager has no more groups or returns one already handled in
            // this run, so no group is processed twice in one call.
            if (collectionGroup == null || hashSet.contains(collectionGroup)) {
                break;
            }
            DebugLog.log(1, "IndexBackfiller", "Processing collection: %s", collectionGroup);
            IndexManager manager = (IndexManager) indexManagers.get();
            LocalDocuments localDocuments = (LocalDocuments) backfiller.localDocuments.get();
            // Reads only documents past the offset last stored for this group, and at most
            // remaining of them.
            IndexOffset offset = manager.minOffset(collectionGroup);
            Map documents = localDocuments.remoteDocuments.getAll(collectionGroup, offset, remaining);
            Map overlays;
            // Overlays fill whatever budget the remote documents left. With remaining 50 and 30
            // documents, up to 20 overlays are fetched from the offset's batch id; with 50
            // documents, none are read.
            if (remaining - documents.size() > 0) {
                int batchId = offset.batchId;
                int count = remaining - documents.size();
                overlays = localDocuments.overlays.getOverlays(batchId, count, collectionGroup);
            } else {
                overlays = new HashMap<>();
            }
            // Starts below any real batch id, so with no overlays the max taken when the offset is
            // updated falls back to the offset's own batch id.
            int largestBatchId = -1;
            for (Overlay overlay : (Collection<Overlay>) overlays.values()) {
                // An overlay whose document is not in the fetched set still needs a base. A patch
                // applies over the stored remote document; any other mutation applies over an
                // invalid placeholder.
                if (!documents.containsKey(overlay.mutation.key)) {
                    Mutation mutation = overlay.mutation;
                    DocumentKey key = mutation.key;
                    documents.put(key, mutation instanceof PatchMutation ? localDocuments.remoteDocuments.get(key) : Document.invalid(key));
                }
                largestBatchId = Math.max(largestBatchId, overlay.largestBatchId);
            }
            // Overlays are populated for every key, including those just added, before views are
            // computed from documents plus overlays.
            localDocuments.populateOverlays(overlays, documents.keySet());
            LocalDocumentsResult result = LocalDocumentsResult.of(largestBatchId, localDocuments.computeViews(documents, overlays, Collections.emptySet()));
            DocumentMap processed = result.documents;
            // Index entries are written from the computed views, not from the raw remote
            // documents.
            manager.updateIndexEntries(processed);
            Iterator it = processed.iterator();
            // The new offset is the greatest document offset seen and never lower than the
            // starting one, so the next run resumes after this batch.
            IndexOffset newest = offset;
            while (it.hasNext()) {
                IndexOffset candidate = IndexOffset.fromDocument((Document) ((Map.Entry) it.next()).getValue());
                if (candidate.compareTo(newest) > 0) {
                    newest = candidate;
                }
            }
            // Version and key come from the newest document. The batch id is the larger of the
            // overlays' largest batch id and the old offset's batch id.
            IndexOffset updated = new IndexOffset(newest.version, newest.key, Math.max(result.batchId, offset.batchId));
            DebugLog.log(1, "IndexBackfiller", "Updating offset: %s", updated);
            manager.updateCollectionGroup(collectionGroup, updated);
            // Only processed documents count against the budget. A group that yields none leaves
            // remaining unchanged, and the seen-set check then ends the loop if that group comes
            // back.
            remaining -= processed.size();
            hashSet.add(collectionGroup);
        }
        return budget - remaining;
    }

    @Override
    public void onResult(Provider provider) {
        // Kind 23 verifies the provided value while holding the token provider's lock. Every other
        // kind verifies it while holding the credentials provider's lock and then calls
        // onProviderReady.
        switch (this.kind) {
            case 23:
                storeProvided(provider);
                return;
            default:
                {
                    CredentialsProvider credentials = (CredentialsProvider) this.target;
                    synchronized (credentials) {
                        Checks.verify(provider.get());
                        credentials.onProviderReady();
                        throw null;
                    }
                }
        }
    }

    /**
     * Verification runs while holding the monitor of the target token provider.
     */
    private void storeProvided(Provider provider) {
        synchronized ((TokenProvider) this.target) {
            Checks.verify(provider.get());
        }
    }

    @Override
    public void onLocationReceived(Object obj) {
        // Kind 17 ignores the received object and restarts updates with the settings already
        // stored on the target. Other kinds forward the object to the callback as a Location.
        switch (this.kind) {
            case 17:
                LocationUpdates updates = (LocationUpdates) this.target;
                updates.start(updates.settings);
                return;
            default:
                ((LocationCallback) this.target).onLocation((Location) obj);
                return;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, ReplyCallback result) {
        int channelState = MainActivity.MODE_NONE;
        String method = call.method;
        // A null method name is answered before the switch, because a switch on a null String
        // throws NullPointerException.
        if (method == null) {
            result.notImplemented();
            return;
        }
        MainActivity holder = (MainActivity) this.target;
        String password = "";
        switch (method) {
            case "setConfig":
                // Missing arguments fall back to defaults: host, user and pass become empty
                // strings and port becomes 0.
                String host = (String) call.argument("host");
                holder.host = host == null ? "" : host;
                Integer port = (Integer) call.argument("port");
                holder.port = port != null ? port.intValue() : 0;
                String user = (String) call.argument("user");
                holder.user = user == null ? "" : user;
                String pass = (String) call.argument("pass");
                if (pass != null) {
                    password = pass;
                }
                holder.password = password;
                result.success(null);
                return;
            case "getRouterInfo":
                // result is handed to the loader; this method does not reply for any of the get
                // cases.
                w_2.k(w_2.a(Dispatchers.getIO()), new RouterInfoLoader(holder, result));
                return;
            case "getCpuLoad":
                w_2.k(w_2.a(Dispatchers.getIO()), new CpuLoadLoader(holder, result));
                return;
            case "getSessionsSummary":
                String dateArg = (String) call.argument("date");
                String date = dateArg != null ? dateArg : "";
                w_2.k(w_2.a(Dispatchers.getIO()), new SessionsSummaryLoader(holder, date, result));
                return;
            case "getUserList":
                w_2.k(w_2.a(Dispatchers.getIO()), new UserListLoader(holder, result));
                return;
            case "getOverviewCards":
                // Defaults when arguments are missing: source is all, status is -1, offset is 0
                // and limit is 200. query stays null when absent.
                String sourceArg = (String) call.argument("source");
                String source = sourceArg == null ? "all" : sourceArg;
                String query = (String) call.argument("query");
                Integer status = (Integer) call.argument("status");
                int statusValue = status != null ? status.intValue() : -1;
                Integer offset = (Integer) call.argument("offset");
                int offsetValue = offset != null ? offset.intValue() : 0;
                Integer limit = (Integer) call.argument("limit");
                int limitValue = limit != null ? limit.intValue() : 200;
                w_2.k(w_2.a(Dispatchers.getIO()), new OverviewCardsLoader(holder, source, query, statusValue, offsetValue, limitValue, result));
                return;
            case "getAllSessions":
                w_2.k(w_2.a(Dispatchers.getIO()), new AllSessionsLoader(holder, result));
                return;
            case "getHotspotUserCount":
                w_2.k(w_2.a(Dispatchers.getIO()), new HotspotUserLoader(holder, result));
                return;
            case "getUserManagerUserCount":
                w_2.k(w_2.a(Dispatchers.getIO()), new UserManagerUserLoader(holder, result));
                return;
            case "getUserManagerSessionCount":
                w_2.k(w_2.a(Dispatchers.getIO()), new UserManagerSessionLoader(holder, result));
                return;
            default:
                result.notImplemented();
                return;
        }
    }

    @Override
    public void onLocationFailure(Exception exc) {
        // Logs a fixed message without the exception. It reports error code 2 only when a callback
        // target exists; otherwise the failure is only logged.
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        ErrorCallback errorCallback = (ErrorCallback) this.target;
        if (errorCallback != null) {
            errorCallback.onError(2);
        }
    }

    /**
     * Converts committed input content into a ContentInfo and offers it to the target view. It
     * returns false if the permission request fails; otherwise it returns true only when
     * receiveContent returns null.
     */
    public boolean commitContent(InputContent inputContentInfoCompat, int flags, Bundle opts) {
        int sdk = Build.VERSION.SDK_INT;
        // On API 25 and up, when the lowest flag bit is set, permission is requested first. The
        // content info is then put into a copy of opts, so the caller's bundle is left unchanged.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentSource) inputContentInfoCompat.impl).requestPermission();
            } catch (Exception e2) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e2);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentSource) inputContentInfoCompat.impl).getInputContentInfo();
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip carries the content description and holds the content URI as its single item.
        ClipData clipData = new ClipData(((InputContentSource) inputContentInfoCompat.impl).getDescription(), new ClipData.Item(((InputContentSource) inputContentInfoCompat.impl).getContentUri()));
        InputContentSource contentSource = (InputContentSource) inputContentInfoCompat.impl;
        ContentInfoBuilder builder;
        // API 31 and up uses the platform-backed builder. Older levels fill the compat builder's
        // fields directly. Both use source 2.
        if (sdk >= 31) {
            builder = new PlatformContentInfoBuilder(clipData, 2);
        } else {
            CompatContentInfoBuilder compatBuilder = new CompatContentInfoBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        // The link URI and the extras, including any added content info, are set the same way on
        // either builder.
        builder.setLinkUri(contentSource.getLinkUri());
        builder.setExtras(opts);
        ContentInfo content = builder.build();
        View view = (View) this.target;
        return ViewContentSupport.receiveContent(view, content) == null;
    }

    @Override
    public Object apply(Object obj) {
        // Reads each row as a count in column 0 and a transport name in column 1, matching the
        // cleanup query in the kind-1 branch of call. Each count is recorded as dropped for being
        // too old.
        Cursor cursor = (Cursor) obj;
        EventStore store = (EventStore) this.target;
        while (cursor.moveToNext()) {
            store.recordDroppedEvents(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public void onHandledReply(Object obj) {
        // A null reply, or JSON without a readable handled boolean, completes with false. The
        // target is another TaskHandler whose own target is the KeyEventResponse to complete.
        boolean handled = false;
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e2) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e2);
            }
        }
        ((KeyEventResponse) ((TaskHandler) this.target).target).complete(handled);
    }

    @Override
    public Object then(Task task) {
        try {
            switch (this.kind) {
                case 5:
                    {
                        // The response bundle is checked in order: registration_id, then
                        // unregistered, then error; the first value present decides. An error of
                        // RST becomes INSTANCE_ID_RESET, and any other error is thrown with its
                        // own text as the message. A bundle with none of these keys, or a null
                        // bundle, gives SERVICE_NOT_AVAILABLE.
                        Bundle bundle = (Bundle) task.getCheckedResult();
                        if (bundle != null) {
                            String registrationId = bundle.getString("registration_id");
                            if (registrationId != null) {
                                return registrationId;
                            }
                            String unregistered = bundle.getString("unregistered");
                            if (unregistered != null) {
                                return unregistered;
                            }
                            String error = bundle.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                case 20:
                    {
                        DocumentRef ref = (DocumentRef) this.target;
                        Document document = (Document) task.getResult();
                        // hasPendingWrites is false when the lookup found no document, so a null
                        // document is still wrapped in a snapshot.
                        boolean hasPendingWrites = document != null && document.hasPendingWrites();
                        DocumentKey key = ref.key;
                        FirebaseFirestore firestore = ref.firestore;
                        return new DocumentSnapshot(firestore, key, document, true, hasPendingWrites);
                    }
                case 21:
                    {
                        QueryRef queryRef = (QueryRef) this.target;
                        Query query = queryRef.query;
                        FirebaseFirestore firestore = queryRef.firestore;
                        // A new QueryRef is built from the same query and instance to back the
                        // snapshot.
                        QueryRef copy = new QueryRef(query, firestore);
                        ViewSnapshot snapshot = (ViewSnapshot) task.getResult();
                        return new QuerySnapshot(copy, snapshot, firestore);
                    }
                case 22:
                    {
                        TransactionHandle transaction = (TransactionHandle) this.target;
                        // A failed lookup rethrows the task's own exception before any result is
                        // read.
                        if (!task.isSuccessful()) {
                            throw task.getException();
                        }
                        List list = (List) task.getResult();
                        // A single-key lookup must return exactly one entry; any other count fails
                        // the assertion.
                        if (list.size() != 1) {
                            Assert.fail("Mismatch in docs returned from document lookup.");
                            throw null;
                        }
                        Document document = (Document) list.get(0);
                        // A found document yields a snapshot holding it, and a confirmed-missing
                        // one yields a snapshot with null contents. Any other document type fails
                        // the assertion.
                        if (document.isFound()) {
                            DocumentKey key = document.key;
                            FirebaseFirestore firestore = transaction.firestore;
                            return new DocumentSnapshot(firestore, key, document, false, false);
                        }
                        if (document.isNoDocument()) {
                            return new DocumentSnapshot(transaction.firestore, document.key, null, false, false);
                        }
                        Assert.fail("BatchGetDocumentsRequest returned unexpected document type: " + Document.class.getCanonicalName());
                        throw null;
                    }
                case 25:
                    {
                        // Records the version of every document read in the transaction, so a
                        // later read of the same key can be compared with it. A missing document
                        // records SnapshotVersion.NONE. Example: a key first read at version 5 and
                        // later read at version 6 fails with ABORTED. A failed task records
                        // nothing.
                        TransactionState state = (TransactionState) this.target;
                        if (task.isSuccessful()) {
                            for (Document document : (List<Document>) task.getResult()) {
                                SnapshotVersion version;
                                if (document.isFound()) {
                                    version = document.version;
                                } else if (document.isNoDocument()) {
                                    version = SnapshotVersion.NONE;
                                } else {
                                    Assert.fail("Unexpected document type in transaction: " + document);
                                    throw null;
                                }
                                HashMap readVersions = state.readVersions;
                                DocumentKey key = document.key;
                                if (readVersions.containsKey(key)) {
                                    if (!((SnapshotVersion) readVersions.get(key)).equals(version)) {
                                        ErrorCode errorCode = ErrorCode.ABORTED;
                                        throw new FirestoreError("Document version changed between two reads.", errorCode);
                                    }
                                } else {
                                    readVersions.put(key, version);
                                }
                            }
                        }
                        // Returns the task itself, so the caller keeps the original result or
                        // failure.
                        return task;
                    }
                default:
                    {
                        // Handles a batch document lookup, decoding every result against the
                        // response's read time.
                        Datastore datastore = (Datastore) this.target;
                        if (!task.isSuccessful()) {
                            // On UNAUTHENTICATED, both the auth token and the app-check token are
                            // invalidated before the error is rethrown. Other failures are
                            // rethrown as they are.
                            if ((task.getException() instanceof FirestoreError) && ((FirestoreError) task.getException()).code == ErrorCode.UNAUTHENTICATED) {
                                CredentialSources sources = datastore.credentials;
                                sources.authProvider.invalidateToken();
                                sources.appCheckProvider.invalidateToken();
                            }
                            throw task.getException();
                        }
                        BatchResponse response = (BatchResponse) task.getResult();
                        Timestamp readTime = response.getReadTime();
                        // The read time is decoded once and used as the version of every document
                        // in the response.
                        SnapshotVersion version = Decoding.decodeVersion(readTime);
                        int count = response.getResultCount();
                        // The list is sized to the result count, and results keep the response's
                        // order.
                        ArrayList list = new ArrayList<>(count);
                        for (int i2 = 0; i2 < count; i2++) {
                            list.add(Decoding.decodeDocument(response.getResult(i2), version));
                        }
                        return list;
                    }
            }
        } catch (Throwable thrown) {
            // The throw keyword only marks this path as not returning normally; sneakyThrow itself
            // raises the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ignores the container and returns the same target on every call.
     */
    @Override
    public Object create(RpcClient container) {
        return this.target;
    }

    @Override
    public Object construct() {
        Object target = this.target;
        switch (this.kind) {
            case 10:
                {
                    Constructor constructor = (Constructor) target;
                    try {
                        // Passing null as the varargs array means no arguments, which matches a
                        // no-argument constructor.
                        return constructor.newInstance(null);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
                                + "' with no args", e);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is unwrapped, so its cause is
                        // attached rather than the reflective wrapper.
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
                                + "' with no args", e.getCause());
                    } catch (IllegalAccessException e) {
                        AccessHelper accessHelper = ReflectionSupport.accessHelper;
                        throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                                e);
                    }
                }
            default:
                {
                    Class type = (Class) target;
                    try {
                        // Any allocation failure is wrapped in an exception that names the type
                        // and suggests registering a creator or adding a constructor.
                        return InstanceAllocator.DEFAULT.allocate(type);
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to create instance of " + type
                                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                                e);
                    }
                }
        }
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                {
                    EventStore store = (EventStore) (MetricsStore) this.target;
                    int metricsVersion = ClientMetrics.version;
                    MetricsBuilder builder = new MetricsBuilder(14);
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    ClientMetrics metrics;
                    try {
                        // Reads every dropped-event row through MetricsCursorReader, which is
                        // given the shared map and builder. The query returns log source, reason
                        // and count in that order.
                        metrics = (ClientMetrics) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                new String[0]), new MetricsCursorReader(store, map, builder, 2));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return metrics;
                }
            case 1:
                EventStore eventStore = (EventStore) (EventCleaner) this.target;
                // The cutoff is now minus cleanupAge. With a clock at 10,000 ms and an age of
                // 3,000 ms, events stamped before 7,000 ms count as old.
                long cutoff = eventStore.clock.getTime() - eventStore.config.cleanupAge;
                SQLiteDatabase cleanupDb = eventStore.getDatabase();
                cleanupDb.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Old events are counted per transport and recorded as dropped before the
                    // delete, because the rows are gone afterwards. Both statements share the same
                    // cutoff argument and the same transaction.
                    EventStore.tryWithCursor(cleanupDb.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new TaskHandler(eventStore, 4));
                    int delete = cleanupDb.delete("events", "timestamp_ms < ?", args);
                    cleanupDb.setTransactionSuccessful();
                    return Integer.valueOf(delete);
                } finally {
                    cleanupDb.endTransaction();
                }
            case 2:
                EventStore metricsStore = (EventStore) ((EventUploader) this.target).metricsStore;
                SQLiteDatabase metricsDb = metricsStore.getDatabase();
                metricsDb.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time happen in one
                    // transaction, so either both apply or neither does.
                    metricsDb.compileStatement("DELETE FROM log_event_dropped").execute();
                    metricsDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.clock.getTime()).execute();
                    metricsDb.setTransactionSuccessful();
                    return null;
                } finally {
                    metricsDb.endTransaction();
                }
            default:
                // Each context returned by the store operation is scheduled again starting at
                // attempt 1, passing false as DeferredRetry does.
                EventRescheduler rescheduler = (EventRescheduler) this.target;
                for (EventContext context : (Iterable<EventContext>) ((EventStore) rescheduler.eventStore).inTransaction(new StoreOperation(1))) {
                    rescheduler.workScheduler.schedule(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kinds 6, 7 and 8 ignore the task's outcome: they release the wakeful intent, complete
        // the pending request with null, or cancel the future without interrupting it. Every other
        // kind answers a service status request.
        switch (this.kind) {
            case 6:
                WakefulIntents.release((Intent) this.target);
                return;
            case 7:
                ((PendingRequest) this.target).completion.setResult(null);
                return;
            case 8:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            default:
                ServiceStatusRequest request = (ServiceStatusRequest) this.target;
                // A failure reports the error and returns before getResult is read.
                if (!task.isSuccessful()) {
                    String code = ErrorCodes.code(3);
                    String description = ErrorCodes.description(3);
                    request.result.error(code, description, null);
                    return;
                }
                SettingsResponse response = (SettingsResponse) task.getResult();
                // A successful task with a null response gets the same error reply as a failed
                // task.
                if (response != null) {
                    SettingsStates states = ((SettingsResult) response.result).states;
                    // Replies true when either GPS or network is usable; missing states count as
                    // not usable.
                    request.result.success(((states != null && states.gpsUsable) || (states != null && states.networkUsable)));
                    return;
                } else {
                    String code = ErrorCodes.code(3);
                    String description = ErrorCodes.description(3);
                    request.result.error(code, description, null);
                    return;
                }
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
