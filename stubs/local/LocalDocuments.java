// Stand-in for Firestore's LocalDocumentsView.
package local;

import collections.DocumentMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import model.Document;
import model.DocumentKey;
import mutation.Overlay;

public final class LocalDocuments {
    public final RemoteDocumentCache remoteDocuments;
    public final DocumentOverlayCache overlays;

    public LocalDocuments(RemoteDocumentCache remoteDocuments, DocumentOverlayCache overlays) {
        this.remoteDocuments = remoteDocuments;
        this.overlays = overlays;
    }

    /** Adds the stored overlay of each key that has none in the map yet. */
    public void populateOverlays(Map<DocumentKey, Overlay> overlays, Set<DocumentKey> keys) {
        for (DocumentKey key : keys) {
            Overlay overlay = overlays.containsKey(key) ? null : this.overlays.getOverlay(key);
            if (overlay != null) {
                overlays.put(key, overlay);
            }
        }
    }

    /** Applies each document's overlay mutation, if it has one, to give its local view. */
    public DocumentMap computeViews(Map<DocumentKey, Document> docs, Map<DocumentKey, Overlay> overlays, Set<DocumentKey> existenceStateChanged) {
        if (!existenceStateChanged.isEmpty()) {
            // Recalculating overlays needs the mutation queue, which this stand-in does not keep.
            throw new UnsupportedOperationException("overlay recalculation");
        }
        Map<DocumentKey, Document> views = new HashMap<>();
        for (Map.Entry<DocumentKey, Document> entry : docs.entrySet()) {
            Overlay overlay = overlays.get(entry.getKey());
            views.put(entry.getKey(), overlay != null ? overlay.mutation.applyToLocalView(entry.getValue()) : entry.getValue());
        }
        return new DocumentMap(views);
    }
}
