package app.mikrotik;

import com.talvora.metex.MainActivity;
import l5.w_2;

import kotlinx.coroutines.Dispatchers;

import java.util.TimerTask;

/**
 * Timer callback; each tick launches a PollTickTask on a scope built on the IO dispatcher.
 */
public final class ScheduledPoll extends TimerTask {
    public final MainActivity activity;

    public ScheduledPoll(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Work is handed to a coroutine so the timer thread does not run it.
        w_2.k(w_2.a(Dispatchers.getIO()), new PollTickTask(this.activity));
    }
}
