// Stand-in for Firestore's QuerySnapshot.
package firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import core.ViewSnapshot;

public final class QuerySnapshot {
    public final QueryRef query;
    public final ViewSnapshot snapshot;
    public final FirebaseFirestore firestore;

    public QuerySnapshot(QueryRef query, ViewSnapshot snapshot, FirebaseFirestore firestore) {
        this.query = query;
        this.snapshot = snapshot;
        this.firestore = firestore;
    }
}
