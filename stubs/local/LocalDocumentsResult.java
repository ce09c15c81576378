// Stand-in for Firestore's LocalDocumentsResult.
package local;

import collections.DocumentMap;

public final class LocalDocumentsResult {
    public final int batchId;
    public final DocumentMap documents;

    private LocalDocumentsResult(int batchId, DocumentMap documents) {
        this.batchId = batchId;
        this.documents = documents;
    }

    public static LocalDocumentsResult of(int batchId, DocumentMap documents) {
        return new LocalDocumentsResult(batchId, documents);
    }
}
