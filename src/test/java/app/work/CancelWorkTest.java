package app.work;

import static androidx.work.WorkInfo.State.BLOCKED;
import static androidx.work.WorkInfo.State.CANCELLED;
import static androidx.work.WorkInfo.State.ENQUEUED;
import static androidx.work.WorkInfo.State.SUCCEEDED;
import static org.junit.Assert.*;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CancelWorkTest {
    private WorkManagerImpl workManager;
    private WorkDatabase db;
    private WorkSpecDao specs;

    @Before
    public void setUp() {
        // Direct executors run WorkManager's tasks on the calling thread, so each execute() has
        // written its changes before the assertions read them.
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        workManager = new WorkManagerImpl(RuntimeEnvironment.getApplication(), config, new WorkManagerTaskExecutor(direct), true);
        db = workManager.getWorkDatabase();
        specs = db.workSpecDao();
    }

    private String work(WorkInfo.State state, String prerequisite) {
        WorkSpec spec = new WorkSpec(UUID.randomUUID().toString(), "app.Worker");
        spec.state = state;
        specs.insertWorkSpec(spec);
        db.workTagDao().insert(new WorkTag("sync", spec.id));
        if (prerequisite != null) {
            // The new work depends on prerequisite, so cancelling prerequisite reaches it.
            db.dependencyDao().insertDependency(new Dependency(spec.id, prerequisite));
        }
        return spec.id;
    }

    @Test
    public void cancelByIdReachesUnfinishedDependentsThenReschedules() {
        String target = work(ENQUEUED, null);
        String blocked = work(BLOCKED, target);
        // A dependent that already finished keeps its state; only unfinished dependents are
        // cancelled.
        String finished = work(SUCCEEDED, target);
        String other = work(ENQUEUED, null);
        new CancelWorkByIdRunnable(workManager, UUID.fromString(target)).execute();
        assertEquals(CANCELLED, specs.getState(target));
        assertEquals(CANCELLED, specs.getState(blocked));
        assertEquals(SUCCEEDED, specs.getState(finished));
        assertNotEquals(CANCELLED, specs.getState(other));
        // scheduleRequestedAt leaving -1 shows that a scheduling pass ran after the cancel and
        // picked up the unrelated enqueued work.
        assertNotEquals(-1L, specs.getWorkSpec(other).scheduleRequestedAt);
    }

    @Test
    public void cancelByTagCancelsTheTaggedWorkAndReschedulesOnlyWhenAsked() {
        String tagged = work(ENQUEUED, null);
        // This work has no tag, so only the reschedule flag decides whether it is touched.
        WorkSpec other = new WorkSpec(UUID.randomUUID().toString(), "app.Worker");
        specs.insertWorkSpec(other);
        new CancelWorkByTagRunnable(workManager, "sync", false).execute();
        assertEquals(CANCELLED, specs.getState(tagged));
        // With false no scheduling pass runs, so the untagged work stays at -1.
        assertEquals(-1L, specs.getWorkSpec(other.id).scheduleRequestedAt);
        new CancelWorkByTagRunnable(workManager, "sync", true).execute();
        assertNotEquals(CANCELLED, specs.getState(other.id));
        assertNotEquals(-1L, specs.getWorkSpec(other.id).scheduleRequestedAt);
    }
}
