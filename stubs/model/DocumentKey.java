// Stand-in for Firestore's DocumentKey: the path of one document.
package model;

import java.util.Arrays;

public final class DocumentKey implements Comparable<DocumentKey> {
    static final DocumentKey EMPTY = new DocumentKey(new String[0]);

    private final String[] segments;

    private DocumentKey(String[] segments) {
        this.segments = segments;
    }

    /** A key from a path such as "rooms/a"; a document path has an even, non-zero segment count. */
    public static DocumentKey fromPath(String path) {
        // Empty segments pass here, where Firestore's ResourcePath rejects a path containing "//".
        String[] segments = path.split("/");
        if (segments.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document path: " + path);
        }
        return new DocumentKey(segments);
    }

    /** The id of the collection the document is in. */
    public String collectionGroup() {
        return segments[segments.length - 2];
    }

    @Override
    public int compareTo(DocumentKey other) {
        int length = Math.min(segments.length, other.segments.length);
        for (int i = 0; i < length; i++) {
            int cmp = segments[i].compareTo(other.segments[i]);
            if (cmp != 0) {
                return cmp;
            }
        }
        return Integer.compare(segments.length, other.segments.length);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && Arrays.equals(segments, ((DocumentKey) o).segments);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(segments);
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
