// Stand-in for Firestore's DocumentSnapshot.
package firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import model.Document;
import model.DocumentKey;

public final class DocumentSnapshot {
    public final FirebaseFirestore firestore;
    public final DocumentKey key;
    /** Null when the document does not exist. */
    public final Document document;
    public final boolean isFromCache;
    public final boolean hasPendingWrites;

    public DocumentSnapshot(FirebaseFirestore firestore, DocumentKey key, Document document, boolean isFromCache, boolean hasPendingWrites) {
        this.firestore = firestore;
        this.key = key;
        this.document = document;
        this.isFromCache = isFromCache;
        this.hasPendingWrites = hasPendingWrites;
    }
}
