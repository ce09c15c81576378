/*
 * Cancels the work whose spec id is the given UUID's string form, then reschedules. The static
 * cancel runs inside one database transaction, and rescheduling follows only after that
 * transaction has ended.
 */
package app.work;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import cancellation.CancelWorkTask;

import java.util.UUID;

/**
 * Cancels work with a given id.
 */
public final class CancelWorkByIdRunnable extends CancelWorkTask {
    public final WorkManagerImpl workManagerImpl;
    public final UUID workId;

    /**
     * Creates a new instance of the {@link CancelWorkByIdRunnable}.
     */
    public CancelWorkByIdRunnable (WorkManagerImpl workManagerImpl, UUID workId) {
        super();
        this.workManagerImpl = workManagerImpl;
        this.workId = workId;
    }

    @Override
    public final void execute () {
        WorkManagerImpl workManager = this.workManagerImpl;
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        workDatabase.beginTransaction ();

        try {
            // The UUID becomes its canonical string because cancel takes the spec id as a string.
            CancelWorkTask.cancel(workManager, this.workId.toString());     // workSpecId
            workDatabase.setTransactionSuccessful ();
        } finally {
            // If cancel throws, the transaction ends without being marked successful, so its
            // changes roll back.
            workDatabase.endTransaction();
        }

        // Rescheduling is unconditional here and runs after the transaction ends, so the
        // schedulers read committed state.
        Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
    }
}
