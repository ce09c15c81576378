// Stand-in for Firestore's IndexBackfiller: its state only; TaskHandler.get() is its run.
package local;

import lazy.LazySupplier;

public final class IndexBackfiller {
    public final LazySupplier indexManagers;
    public final LazySupplier localDocuments;
    /** How many documents one run may index across all collection groups (the SDK default is 50). */
    public final int maxDocumentsPerRun;

    public IndexBackfiller(LazySupplier indexManagers, LazySupplier localDocuments, int maxDocumentsPerRun) {
        this.indexManagers = indexManagers;
        this.localDocuments = localDocuments;
        this.maxDocumentsPerRun = maxDocumentsPerRun;
    }
}
