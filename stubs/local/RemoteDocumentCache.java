// Stand-in for Firestore's RemoteDocumentCache, in memory.
package local;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import model.Document;
import model.DocumentKey;
import model.IndexOffset;

public final class RemoteDocumentCache {
    private final Map<DocumentKey, Document> documents = new HashMap<>();

    public void add(Document document) {
        documents.put(document.key, document);
    }

    /** The stored document, or an invalid one when the key is not stored. */
    public Document get(DocumentKey key) {
        Document document = documents.get(key);
        return document != null ? document : Document.invalid(key);
    }

    /** The group's documents after the offset in (read time, key) order, at most limit of them. */
    public Map<DocumentKey, Document> getAll(String collectionGroup, IndexOffset offset, int limit) {
        return documents.values().stream()
                .filter(d -> d.key.collectionGroup().equals(collectionGroup) && IndexOffset.fromDocument(d).compareTo(offset) > 0)
                .sorted(Comparator.comparing(IndexOffset::fromDocument))
                .limit(limit)
                .collect(Collectors.toMap(d -> d.key, d -> d, (a, b) -> a, HashMap::new));
    }
}
