// Stand-in for Firestore's model.mutation.Overlay: a document's pending mutation and its latest batch.
package mutation;

public final class Overlay {
    public final int largestBatchId;
    public final Mutation mutation;

    public Overlay(int largestBatchId, Mutation mutation) {
        this.largestBatchId = largestBatchId;
        this.mutation = mutation;
    }
}
