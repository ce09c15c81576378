// Stand-in for Firestore's FieldIndex.IndexOffset: how far the backfill has come in a collection group.
package model;

public final class IndexOffset implements Comparable<IndexOffset> {
    public static final IndexOffset NONE = new IndexOffset(SnapshotVersion.NONE, DocumentKey.EMPTY, -1);

    /** The read time of the last document passed. */
    public final SnapshotVersion version;
    public final DocumentKey key;
    public final int batchId;

    public IndexOffset(SnapshotVersion version, DocumentKey key, int batchId) {
        this.version = version;
        this.key = key;
        this.batchId = batchId;
    }

    public static IndexOffset fromDocument(Document document) {
        return new IndexOffset(document.readTime, document.key, -1);
    }

    @Override
    public int compareTo(IndexOffset other) {
        int cmp = version.compareTo(other.version);
        if (cmp == 0) {
            cmp = key.compareTo(other.key);
        }
        return cmp != 0 ? cmp : Integer.compare(batchId, other.batchId);
    }

    @Override
    public String toString() {
        return "IndexOffset{readTime=" + version + ", documentKey=" + key + ", largestBatchId=" + batchId + "}";
    }
}
