// Stand-in for Firestore's core.Transaction: the versions its reads saw.
package core;

import java.util.HashMap;
import model.DocumentKey;
import model.SnapshotVersion;

public final class TransactionState {
    public final HashMap<DocumentKey, SnapshotVersion> readVersions = new HashMap<>();
}
