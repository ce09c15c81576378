package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import auth.CredentialsProvider;
import auth.TokenProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.Timestamp;
import core.Query;
import core.TransactionState;
import core.ViewSnapshot;
import firestore.DocumentRef;
import firestore.DocumentSnapshot;
import firestore.ErrorCode;
import firestore.FirestoreError;
import firestore.QueryRef;
import firestore.QuerySnapshot;
import firestore.TransactionHandle;
import inject.Provider;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import lazy.LazySupplier;
import local.DocumentOverlayCache;
import local.IndexBackfiller;
import local.IndexManager;
import local.LocalDocuments;
import local.RemoteDocumentCache;
import model.Document;
import model.DocumentKey;
import model.IndexOffset;
import model.SnapshotVersion;
import mutation.Mutation;
import mutation.Overlay;
import mutation.PatchMutation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import proto.BatchResponse;
import remote.CredentialSources;
import remote.Datastore;
import tasks.Task;

/** TaskHandler's Firestore jobs: index backfill, snapshots, transaction reads, batch decode, provider ready. */
@RunWith(RobolectricTestRunner.class)
public class FirestoreJobsTest {
    private final FirebaseFirestore fs = new FirebaseFirestore();

    private static Timestamp ts(long seconds) {
        return Timestamp.newBuilder().setSeconds(seconds).build();
    }

    private static SnapshotVersion v(long seconds) {
        return new SnapshotVersion(ts(seconds));
    }

    private static DocumentKey k(String path) {
        return DocumentKey.fromPath(path);
    }

    private static Task done(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    private static Task failed(Exception e) {
        Task task = new Task();
        task.setException(e);
        return task;
    }

    /** Runs one backfill over rooms a, b and users u, with overlays c (set, batch 5), d (patch, 6), a (patch, 7). */
    private static int backfill(IndexManager im, int budget) {
        RemoteDocumentCache remote = new RemoteDocumentCache();
        remote.add(Document.found(k("rooms/a"), v(1), v(10)));
        remote.add(Document.found(k("rooms/b"), v(2), v(20)));
        remote.add(Document.found(k("users/u"), v(3), v(30)));
        DocumentOverlayCache overlays = new DocumentOverlayCache();
        overlays.add(new Overlay(5, new Mutation(k("rooms/c"))));
        overlays.add(new Overlay(6, new PatchMutation(k("rooms/d"))));
        overlays.add(new Overlay(7, new PatchMutation(k("rooms/a"))));
        LocalDocuments local = new LocalDocuments(remote, overlays);
        // Both dependencies are handed over as lazy suppliers.
        IndexBackfiller backfiller = new IndexBackfiller(new LazySupplier(() -> im), new LazySupplier(() -> local), budget);
        return (Integer) new TaskHandler(backfiller, 0).get();
    }

    private static void assertOffset(IndexOffset offset, long readTime, String key, int batchId) {
        assertEquals(v(readTime), offset.version);
        assertEquals(key, String.valueOf(offset.key));
        assertEquals(batchId, offset.batchId);
    }

    @Test
    public void backfillIndexesEachGroupOnceAndMovesItsOffset() {
        IndexManager im = new IndexManager("rooms", "users");
        // rooms uses a, b and the overlaid c, d; users uses u; rooms coming round again ends the run.
        assertEquals(5, backfill(im, 100));
        // The rooms offset carries the largest read time (20, from b) and the largest overlay
        // batch (7); -1 marks a group with no overlay batch read.
        assertOffset(im.minOffset("rooms"), 20, "rooms/b", 7);
        assertOffset(im.minOffset("users"), 30, "users/u", -1);
        // a has a patch overlay from batch 7, so its indexed copy has pending writes; b has none.
        assertTrue(im.indexedDocument(k("rooms/a")).hasPendingWrites());
        assertFalse(im.indexedDocument(k("rooms/b")).hasPendingWrites());
        // A set overlay on a document with no remote copy still yields a found document.
        assertTrue(im.indexedDocument(k("rooms/c")).isFound());
        // A patch on a missing document leaves it missing, so it is not indexed.
        assertNull(im.indexedDocument(k("rooms/d")));
        assertTrue(ShadowLog.getLogsForTag("IndexBackfiller").stream()
                .anyMatch(log -> log.msg.equals("Processing collection: users")));
    }

    @Test
    public void backfillBudgetIsSharedAndOverlaysFillOnlyWhatIsLeft() {
        IndexManager im = new IndexManager("rooms", "users");
        // Budget 1 reads only a, so rooms stops at a with no batch, users is untouched, and users
        // comes next.
        assertEquals(1, backfill(im, 1));
        assertOffset(im.minOffset("rooms"), 10, "rooms/a", -1);
        assertSame(IndexOffset.NONE, im.minOffset("users"));
        assertEquals("users", im.nextCollectionGroup());

        // One document left after a and b: only overlay batch 5 (c) is read.
        im = new IndexManager("rooms", "users");
        // a and b use two of the three, so the last slot takes only batch 5; d in batch 6 is not
        // read.
        assertEquals(3, backfill(im, 3));
        assertOffset(im.minOffset("rooms"), 20, "rooms/b", 5);
        assertNull(im.indexedDocument(k("rooms/d")));

        // Remote documents use the whole budget: no overlay batch is read.
        im = new IndexManager("rooms", "users");
        assertEquals(2, backfill(im, 2));
        assertOffset(im.minOffset("rooms"), 20, "rooms/b", -1);
        assertNull(im.indexedDocument(k("rooms/c")));
        // A zero budget indexes nothing.
        assertEquals(0, backfill(new IndexManager("rooms"), 0));
    }

    @Test
    public void documentSnapshotFromCache() {
        DocumentRef ref = new DocumentRef(k("rooms/a"), fs);
        Document document = Document.found(k("rooms/a"), v(1), v(1)).withLocalMutations();
        // Job 20 marks the snapshot as from cache; pending writes follow the document's local
        // mutations.
        DocumentSnapshot s = (DocumentSnapshot) new TaskHandler(ref, 20).then(done(document));
        assertSame(document, s.document);
        assertSame(ref.key, s.key);
        assertSame(fs, s.firestore);
        assertTrue(s.isFromCache && s.hasPendingWrites);

        // A null cached document still gives a snapshot, with no document and no pending writes.
        s = (DocumentSnapshot) new TaskHandler(ref, 20).then(done(null));
        assertNull(s.document);
        assertFalse(s.hasPendingWrites);
    }

    @Test
    public void querySnapshotFromCache() {
        Query query = new Query();
        QueryRef ref = new QueryRef(query, fs);
        ViewSnapshot view = new ViewSnapshot();
        QuerySnapshot s = (QuerySnapshot) new TaskHandler(ref, 21).then(done(view));
        assertSame(view, s.snapshot);
        assertSame(fs, s.firestore);
        // The snapshot wraps a new query reference around the same Query.
        assertNotSame(ref, s.query);
        assertSame(query, s.query.query);
    }

    @Test
    public void transactionLookupGivesSnapshot() {
        TransactionHandle th = new TransactionHandle(fs);
        Document found = Document.found(k("rooms/a"), v(4), v(9));
        // A transaction read is never from cache and has no pending writes.
        DocumentSnapshot s = (DocumentSnapshot) new TaskHandler(th, 22).then(done(List.of(found)));
        assertSame(found, s.document);
        assertSame(fs, s.firestore);
        assertFalse(s.isFromCache || s.hasPendingWrites);

        // A missing document gives no document but keeps the key.
        s = (DocumentSnapshot) new TaskHandler(th, 22).then(done(List.of(Document.noDocument(k("rooms/z"), v(9), v(9)))));
        assertNull(s.document);
        assertEquals(k("rooms/z"), s.key);

        Exception e = new IOException("offline");
        // A failed lookup rethrows the task's own exception.
        assertSame(e, assertThrows(Exception.class, () -> new TaskHandler(th, 22).then(failed(e))));
    }

    @Test
    public void transactionLookupNeedsExactlyOneKnownDocument() {
        TransactionHandle th = new TransactionHandle(fs);
        // An empty result and an invalid document both fail an internal assertion.
        AssertionError error = assertThrows(AssertionError.class, () -> new TaskHandler(th, 22).then(done(List.of())));
        assertEquals("INTERNAL ASSERTION FAILED: Mismatch in docs returned from document lookup.", error.getMessage());
        error = assertThrows(AssertionError.class,
                () -> new TaskHandler(th, 22).then(done(List.of(Document.invalid(k("rooms/q"))))));
        assertTrue(error.getMessage().endsWith("unexpected document type: model.Document"));
    }

    @Test
    public void transactionRecordsReadVersions() {
        TransactionState st = new TransactionState();
        Task task = done(List.of(Document.found(k("rooms/a"), v(4), v(9)), Document.noDocument(k("rooms/z"), v(9), v(9))));
        // Job 25 hands back the same task; a missing document is recorded with version NONE.
        assertSame(task, new TaskHandler(st, 25).then(task));
        assertEquals(Map.of(k("rooms/a"), v(4), k("rooms/z"), SnapshotVersion.NONE), st.readVersions);
        // Same version with a later read time matches the earlier read, so no entry is added.
        new TaskHandler(st, 25).then(done(List.of(Document.found(k("rooms/a"), v(4), v(11)))));
        assertEquals(2, st.readVersions.size());
    }

    @Test
    public void transactionAbortsWhenAVersionChanges() {
        TransactionState st = new TransactionState();
        new TaskHandler(st, 25).then(done(List.of(Document.found(k("rooms/a"), v(4), v(9)), Document.noDocument(k("rooms/z"), v(9), v(9)))));
        FirestoreError error = assertThrows(FirestoreError.class,
                () -> new TaskHandler(st, 25).then(done(List.of(Document.found(k("rooms/a"), v(5), v(12))))));
        assertEquals(ErrorCode.ABORTED, error.code);
        assertEquals("Document version changed between two reads.", error.getMessage());
        // A missing document is recorded as NONE and compared as NONE, so reading it again does not abort.
        new TaskHandler(st, 25).then(done(List.of(Document.noDocument(k("rooms/z"), v(9), v(9)))));

        Task failedTask = failed(new IOException("offline"));
        TransactionState fresh = new TransactionState();
        // A failed task passes through unchanged and records nothing.
        assertSame(failedTask, new TaskHandler(fresh, 25).then(failedTask));
        assertTrue(fresh.readVersions.isEmpty());
        assertThrows(AssertionError.class, () -> new TaskHandler(fresh, 25).then(done(List.of(Document.invalid(k("rooms/q"))))));
    }

    @Test
    public void datastoreDecodesBatchWithItsReadTime() {
        Datastore ds = new Datastore(new CredentialSources(new CredentialsProvider(), new TokenProvider()));
        BatchResponse response = new BatchResponse(ts(50), List.of(
                new BatchResponse.Result("projects/p/databases/(default)/documents/rooms/a", ts(40)),
                new BatchResponse.Result("projects/p/databases/(default)/documents/rooms/z", null)));
        // Job 99 turns each batch result into a document, in response order.
        List<?> docs = (List<?>) new TaskHandler(ds, 99).then(done(response));
        Document a = (Document) docs.get(0);
        Document z = (Document) docs.get(1);
        assertEquals(2, docs.size());
        assertEquals(k("rooms/a"), a.key);
        assertTrue(a.isFound());
        // A found document takes its own update time (40) as version and the batch read time (50)
        // as read time.
        assertEquals(v(40), a.version);
        assertEquals(v(50), IndexOffset.fromDocument(a).version);
        assertEquals(k("rooms/z"), z.key);
        assertTrue(z.isNoDocument());
        // A missing document takes the batch read time (50) as its version.
        assertEquals(v(50), z.version);
    }

    @Test
    public void datastoreErrorsAreRethrownAndOnlyUnauthenticatedInvalidatesTokens() {
        CredentialsProvider auth = new CredentialsProvider();
        TokenProvider appCheck = new TokenProvider();
        Datastore ds = new Datastore(new CredentialSources(auth, appCheck));
        // Every error is rethrown as is; only UNAUTHENTICATED forces both token sources to
        // refresh.
        for (Exception e : List.of(new FirestoreError("busy", ErrorCode.ABORTED), new IOException("offline"))) {
            assertSame(e, assertThrows(Exception.class, () -> new TaskHandler(ds, 99).then(failed(e))));
        }
        assertFalse(auth.forceRefresh || appCheck.forceRefresh);
        Exception e = new FirestoreError("signed out", ErrorCode.UNAUTHENTICATED);
        assertSame(e, assertThrows(Exception.class, () -> new TaskHandler(ds, 99).then(failed(e))));
        assertTrue(auth.forceRefresh && appCheck.forceRefresh);
    }

    @Test
    public void providerReady() {
        new TaskHandler(new TokenProvider(), 23).onResult(new Provider(new Object()));
        // Job 23 rejects a provider holding null.
        assertThrows(NullPointerException.class, () -> new TaskHandler(new TokenProvider(), 23).onResult(new Provider(null)));

        CredentialsProvider credentials = new CredentialsProvider();
        // The auth provider is told, then the call on the app's absent auth listener throws.
        assertThrows(NullPointerException.class, () -> new TaskHandler(credentials, 24).onResult(new Provider(new Object())));
        // The counter rises once; a null provider throws before the counter moves.
        assertEquals(1, credentials.tokenCounter);
        assertThrows(NullPointerException.class, () -> new TaskHandler(credentials, 24).onResult(new Provider(null)));
        assertEquals(1, credentials.tokenCounter);
    }
}
