/*
 * Looks up every work spec id stored under a tag and cancels each one inside a single database
 * transaction. The static cancel runs once per id, so either all cancellations commit or, if one
 * throws, none do. Rescheduling afterwards is optional and depends on the flag.
 */
package app.work;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import cancellation.CancelWorkTask;

import java.util.ArrayList;

/**
 * Cancels the work that the database returns for {@link #tag}.
 */
public final class CancelWorkByTagRunnable extends CancelWorkTask {
    public final WorkManagerImpl workManagerImpl;
    public final String tag;
    /**
     * When false, execute skips the call to Schedulers.schedule after cancelling.
     */
    public final boolean rescheduleAfter;

    public CancelWorkByTagRunnable (WorkManagerImpl workManagerImpl, String tag, boolean rescheduleAfter) {
        super();
        this.workManagerImpl = workManagerImpl;
        this.tag      = tag;
        this.rescheduleAfter = rescheduleAfter;
    }


    @Override
    public final void execute () {
        WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
        workDatabase.beginTransaction();
        try {
            // A tag with no matching ids leaves the loop empty, and the transaction still commits
            // with no changes.
            for (String workSpecId : (ArrayList<String>) workDatabase.workTagDao().getWorkSpecIdsWithTag(tag))
                CancelWorkTask.cancel(workManagerImpl, workSpecId);

            workDatabase.setTransactionSuccessful ();
        } finally {
            workDatabase.endTransaction ();
        }
        // The check sits outside the transaction, so scheduling never runs before the commit.
        if (rescheduleAfter)
            Schedulers.schedule (workManagerImpl.getConfiguration(), workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
    }
}
