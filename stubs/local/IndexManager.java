// Stand-in for Firestore's IndexManager, in memory, with SQLiteIndexManager's backfill bookkeeping.
package local;

import collections.DocumentMap;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import model.Document;
import model.DocumentKey;
import model.IndexOffset;

public final class IndexManager {
    /** Collection group to sequence number, in name order so that ties go to the first name. */
    private final Map<String, Long> sequenceNumbers = new TreeMap<>();
    private final Map<String, IndexOffset> offsets = new HashMap<>();
    private final Map<DocumentKey, Document> entries = new HashMap<>();
    private long maxSequenceNumber;

    /** Registers each group as never updated, at the start of the documents. */
    public IndexManager(String... collectionGroups) {
        for (String group : collectionGroups) {
            sequenceNumbers.put(group, 0L);
            offsets.put(group, IndexOffset.NONE);
        }
    }

    /** The least recently updated collection group, or null when there is none. */
    public String nextCollectionGroup() {
        String next = null;
        for (Map.Entry<String, Long> group : sequenceNumbers.entrySet()) {
            if (next == null || group.getValue() < sequenceNumbers.get(next)) {
                next = group.getKey();
            }
        }
        return next;
    }

    public IndexOffset minOffset(String collectionGroup) {
        IndexOffset offset = offsets.get(collectionGroup);
        if (offset == null) {
            throw new IllegalArgumentException("minOffset was called for collection without indexes");
        }
        return offset;
    }

    /** Indexes each found document and drops the entry of any other. */
    public void updateIndexEntries(DocumentMap documents) {
        for (Map.Entry<DocumentKey, Document> entry : documents) {
            if (entry.getValue().isFound()) {
                entries.put(entry.getKey(), entry.getValue());
            } else {
                entries.remove(entry.getKey());
            }
        }
    }

    /** The indexed document under key, or null when none is indexed. */
    public Document indexedDocument(DocumentKey key) {
        return entries.get(key);
    }

    /** Stores the group's new offset and sends the group to the back of the queue. */
    public void updateCollectionGroup(String collectionGroup, IndexOffset offset) {
        long sequenceNumber = ++maxSequenceNumber;
        if (sequenceNumbers.containsKey(collectionGroup)) {
            sequenceNumbers.put(collectionGroup, sequenceNumber);
            offsets.put(collectionGroup, offset);
        }
    }
}
