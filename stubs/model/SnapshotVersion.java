// Stand-in for Firestore's SnapshotVersion, over protobuf's own Timestamp.
package model;

import com.google.protobuf.Timestamp;

public final class SnapshotVersion implements Comparable<SnapshotVersion> {
    public static final SnapshotVersion NONE = new SnapshotVersion(Timestamp.getDefaultInstance());

    private final Timestamp timestamp;

    public SnapshotVersion(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(SnapshotVersion other) {
        int cmp = Long.compare(timestamp.getSeconds(), other.timestamp.getSeconds());
        return cmp != 0 ? cmp : Integer.compare(timestamp.getNanos(), other.timestamp.getNanos());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SnapshotVersion && compareTo((SnapshotVersion) o) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timestamp.getSeconds()) * 31 + timestamp.getNanos();
    }

    @Override
    public String toString() {
        return "SnapshotVersion(seconds=" + timestamp.getSeconds() + ", nanos=" + timestamp.getNanos() + ")";
    }
}
