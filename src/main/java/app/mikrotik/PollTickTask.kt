package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One poll of the CPU load stream: reads the load on activity.subscription and sends it to the
 * CPU-load sink; a failure is reported as ERR and stops polling.
 */
class PollTickTask(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val load = withContext(Dispatchers.IO) {
                // A null subscription makes !! throw here, which is reported like a failed read.
                ReadCpuLoadTask(activity.subscription!!, null).k(Unit) as Double
            }
            // Skipped when the read or the Double cast fails, so no value is sent for that tick.
            withContext(Dispatchers.Main) { SendDoubleTask(activity, load, null).k(Unit) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ReportErrorTask(activity, e, null).k(Unit) }
        }
    }
}
