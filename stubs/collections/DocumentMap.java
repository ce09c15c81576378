// Stand-in for Firestore's ImmutableSortedMap<DocumentKey, Document>.
package collections;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import model.Document;
import model.DocumentKey;

/** A read-only map of documents in key order. */
public final class DocumentMap implements Iterable<Map.Entry<DocumentKey, Document>> {
    private final Map<DocumentKey, Document> documents;

    public DocumentMap(Map<DocumentKey, Document> documents) {
        this.documents = Collections.unmodifiableMap(new TreeMap<>(documents));
    }

    @Override
    public Iterator<Map.Entry<DocumentKey, Document>> iterator() {
        return documents.entrySet().iterator();
    }

    public int size() {
        return documents.size();
    }
}
