/*
 * Follows the same connect, login and fetch-on-IO order as the other loaders. Before anything is
 * sent, the raw session list and the filter string go through MainActivity.groupUsageByDate, and
 * only that result reaches the callback through ListSender on the main dispatcher. Failures are
 * reported through ErrorReport on main, and the client is closed in finally.
 */
package app.mikrotik

import callback.ReplyCallback
import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationBuilder

class SessionsSummaryLoader(
    private val activity: MainActivity,
    private val filter: String,
    private val callback: ReplyCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.host, activity.port)
        try {
            client.connect()
            client.login(activity.user, activity.password)

            val raw = withContext(Dispatchers.IO) {
                SessionListFetcher(client, null).k(Unit) as List<*>
            }

            // This runs on the caller's dispatcher, between the IO fetch and the main-thread
            // delivery, so any exception it throws is also caught and reported below.
            val filtered = MainActivity.groupUsageByDate(activity, raw, filter)

            withContext(Dispatchers.Main) {
                ListSender(callback, filtered, null).k(Unit)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorReport(callback, e, null).invokeSuspend(Unit)
            }
        } finally {
            client.close()
        }
    }
}
