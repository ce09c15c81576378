// Stand-in for Firestore's DocumentReference.
package firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import model.DocumentKey;

public final class DocumentRef {
    public final DocumentKey key;
    public final FirebaseFirestore firestore;

    public DocumentRef(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
