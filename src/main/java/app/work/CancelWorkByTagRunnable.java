package app.work;

import androidx.work.impl.WorkDatabase;

import cancellation.CancelWorkTask;

import java.util.ArrayList;

import workmanager.WorkController;
import workmanager.WorkScheduling;

/**
 * Cancels the work that the database returns for {@link #tag}.
 */
public final class CancelWorkByTagRunnable extends CancelWorkTask {
    public final WorkController workManagerImpl;
    public final String tag;
    public final boolean rescheduleAfter;

    public CancelWorkByTagRunnable (WorkController workManagerImpl) {
        super();
        this.workManagerImpl = workManagerImpl;
        // This constructor leaves the tag null and turns rescheduling off.
        this.tag      = null;
        this.rescheduleAfter = false;
    }


    @Override
    public final void execute () {
        WorkDatabase workDatabase = workManagerImpl.database;
        workDatabase.beginTransaction();
        try {
            // Every id returned for the tag is cancelled inside one transaction, so a failure part
            // way rolls back all of them.
            for (String workSpecId : (ArrayList<String>) workDatabase.u().g(tag))
                CancelWorkTask.cancel(workManagerImpl, workSpecId);

            workDatabase.setTransactionSuccessful ();
        } finally {
            workDatabase.endTransaction ();
        }
        // Rescheduling happens only after the transaction has ended, and only when requested.
        if (rescheduleAfter)
            WorkScheduling.schedule (workManagerImpl.config, workManagerImpl.database, workManagerImpl.schedulers);
    }
}
