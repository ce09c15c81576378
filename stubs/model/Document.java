// Stand-in for Firestore's MutableDocument, made immutable: its key, versions and state, no field values.
package model;

public final class Document {
    private enum State { INVALID, FOUND, NO_DOCUMENT }

    public final DocumentKey key;
    public final SnapshotVersion version;
    /** When the document was read from the backend; it orders the backfill. */
    final SnapshotVersion readTime;
    private final State state;
    private final boolean localMutations;

    private Document(DocumentKey key, SnapshotVersion version, SnapshotVersion readTime, State state, boolean localMutations) {
        this.key = key;
        this.version = version;
        this.readTime = readTime;
        this.state = state;
        this.localMutations = localMutations;
    }

    /** A document whose state is not known, such as one that is not cached. */
    public static Document invalid(DocumentKey key) {
        return new Document(key, SnapshotVersion.NONE, SnapshotVersion.NONE, State.INVALID, false);
    }

    public static Document found(DocumentKey key, SnapshotVersion version, SnapshotVersion readTime) {
        return new Document(key, version, readTime, State.FOUND, false);
    }

    /** A document known not to exist at version. */
    public static Document noDocument(DocumentKey key, SnapshotVersion version, SnapshotVersion readTime) {
        return new Document(key, version, readTime, State.NO_DOCUMENT, false);
    }

    /** This document as a local write leaves it: found, with pending writes. */
    public Document withLocalMutations() {
        // Forces FOUND, where Firestore's setHasLocalMutations keeps the document type and only
        // flags local mutations.
        return new Document(key, version, readTime, State.FOUND, true);
    }

    public boolean isFound() {
        return state == State.FOUND;
    }

    public boolean isNoDocument() {
        return state == State.NO_DOCUMENT;
    }

    public boolean hasPendingWrites() {
        return localMutations;
    }

    @Override
    public String toString() {
        return "Document{key=" + key + ", version=" + version + ", readTime=" + readTime + ", type=" + state
                + ", hasLocalMutations=" + localMutations + "}";
    }
}
