package app.mikrotik

import com.talvora.metex.MainActivity
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the CPU load stream: connects and logs in on activity.subscription, then polls every
 * POLL_PERIOD_MS through ScheduledPoll. A failed connect or login is reported as ERR_LOGIN, which
 * also stops polling.
 */
class CpuLoadStreamTask(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // If subscription is null, !! throws here and the catch reports it as a login error.
            activity.subscription!!.connect()
            activity.subscription!!.login(activity.user, activity.password)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ReportLoginErrorTask(activity, e, null).k(Unit) }
            return
        }
        // Reached only after login succeeded; the first poll fires at once, since the delay is 0.
        val timer = Timer()
        timer.scheduleAtFixedRate(ScheduledPoll(activity), 0L, POLL_PERIOD_MS)
        activity.pollTimer = timer
    }

    companion object {
        const val POLL_PERIOD_MS = 1000L
    }
}
