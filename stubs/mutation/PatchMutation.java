// Stand-in for Firestore's PatchMutation.
package mutation;

import model.Document;
import model.DocumentKey;

public final class PatchMutation extends Mutation {
    public PatchMutation(DocumentKey key) {
        super(key);
    }

    /** A patch applies only to a document that exists; any other is left unchanged. */
    @Override
    public Document applyToLocalView(Document document) {
        return document.isFound() ? document.withLocalMutations() : document;
    }
}
