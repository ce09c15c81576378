// Stand-in for WorkManager's CancelWorkRunnable, whose cancel is package-private in androidx.work 2.8.1.
package cancellation;

import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayDeque;

public abstract class CancelWorkTask {
    public abstract void execute();

    /**
     * Marks the work and, transitively, its dependents cancelled (finished ones keep their state), then
     * stops it in the processor and in every scheduler.
     */
    public static void cancel(WorkManagerImpl workManagerImpl, String workSpecId) {
        WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        ArrayDeque<String> ids = new ArrayDeque<>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove();
            WorkInfo.State state = workSpecDao.getState(id);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, id);
            }
            ids.addAll(workDatabase.dependencyDao().getDependentWorkIds(id));
        }
        workManagerImpl.getProcessor().stopAndCancelWork(workSpecId);
        for (Scheduler scheduler : workManagerImpl.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }
}
