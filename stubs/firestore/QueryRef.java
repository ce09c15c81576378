// Stand-in for Firestore's public Query.
package firestore;

import com.google.firebase.firestore.FirebaseFirestore;
import core.Query;

public final class QueryRef {
    public final Query query;
    public final FirebaseFirestore firestore;

    public QueryRef(Query query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }
}
