// Stand-in for the decode functions of Firestore's RemoteSerializer.
package common;

import com.google.protobuf.Timestamp;
import model.Document;
import model.DocumentKey;
import model.SnapshotVersion;
import proto.BatchResponse;

public final class Decoding {
    /** A zero timestamp is no version at all. */
    public static SnapshotVersion decodeVersion(Timestamp timestamp) {
        if (timestamp.getSeconds() == 0 && timestamp.getNanos() == 0) {
            return SnapshotVersion.NONE;
        }
        return new SnapshotVersion(timestamp);
    }

    /** A found document when the result has an update time, otherwise a missing one at the read version. */
    public static Document decodeDocument(BatchResponse.Result result, SnapshotVersion readVersion) {
        DocumentKey key = DocumentKey.fromPath(result.name.substring(result.name.indexOf("/documents/") + "/documents/".length()));
        if (result.updateTime != null) {
            return Document.found(key, decodeVersion(result.updateTime), readVersion);
        }
        return Document.noDocument(key, readVersion, readVersion);
    }
}
