// Stand-in for Firestore's public Transaction.
package firestore;

import com.google.firebase.firestore.FirebaseFirestore;

public final class TransactionHandle {
    public final FirebaseFirestore firestore;

    public TransactionHandle(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }
}
