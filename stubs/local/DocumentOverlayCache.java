// Stand-in for Firestore's DocumentOverlayCache, in memory.
package local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import model.DocumentKey;
import mutation.Overlay;

public final class DocumentOverlayCache {
    private final Map<DocumentKey, Overlay> overlays = new HashMap<>();

    public void add(Overlay overlay) {
        overlays.put(overlay.mutation.key, overlay);
    }

    Overlay getOverlay(DocumentKey key) {
        return overlays.get(key);
    }

    /**
     * The group's overlays of batches after sinceBatchId, in batch order; whole batches are added
     * until at least count overlays are taken.
     */
    public Map<DocumentKey, Overlay> getOverlays(int sinceBatchId, int count, String collectionGroup) {
        TreeMap<Integer, List<Overlay>> batches = new TreeMap<>();
        for (Overlay overlay : overlays.values()) {
            if (overlay.largestBatchId > sinceBatchId && overlay.mutation.key.collectionGroup().equals(collectionGroup)) {
                batches.computeIfAbsent(overlay.largestBatchId, id -> new ArrayList<>()).add(overlay);
            }
        }
        Map<DocumentKey, Overlay> result = new HashMap<>();
        for (List<Overlay> batch : batches.values()) {
            if (result.size() >= count) {
                break;
            }
            for (Overlay overlay : batch) {
                result.put(overlay.mutation.key, overlay);
            }
        }
        return result;
    }
}
