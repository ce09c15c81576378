// Stand-in for Firestore's Mutation; this class plays any mutation that is not a patch (a set).
package mutation;

import model.Document;
import model.DocumentKey;

public class Mutation {
    public final DocumentKey key;

    public Mutation(DocumentKey key) {
        this.key = key;
    }

    /** The document as this pending write leaves it. */
    public Document applyToLocalView(Document document) {
        return document.withLocalMutations();
    }
}
