/*
 * Streams pages of user-usage rows to the activity over its shared overviewSubscription. It
 * connects and logs in, runs UsageCollector on the IO dispatcher with a growing offset, and hands
 * each non-empty page to SendListTask on the main thread. A failed page is reported through
 * NotifyPageFailure and ends the stream. Any other exception goes to NotifyLoginFailure.
 */
package app.mikrotik

import com.talvora.metex.MainActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class OverviewStreamTask(
    private val activity: MainActivity,
    private val pageSize: Int,
    private val source: String,
    private val query: String?,
    private val maxCount: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.overviewSubscription!!.connect()
            activity.overviewSubscription!!.login(activity.user, activity.password)
            var offset = 0
            // The loop runs while the job is active. With no Job in the context the check sees
            // null, and the loop still runs.
            while (coroutineContext[Job]?.isActive != false) {
                val users = try {
                    val api = activity.overviewSubscription!!
                    withContext(Dispatchers.IO) { UsageCollector(source, api, query, offset, pageSize, maxCount).collect() }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { NotifyPageFailure(activity, e, null).k(Unit) }
                    break
                }
                if (users.isEmpty()) break
                withContext(Dispatchers.Main) { SendListTask(activity, users, null).k(Unit) }
                // The offset grows by the rows received. With pageSize 50, a page of 37 rows is
                // sent and then ends the stream.
                offset += users.size
                if (users.size < pageSize) break
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { NotifyLoginFailure(activity, e, null).k(Unit) }
        }
    }
}
