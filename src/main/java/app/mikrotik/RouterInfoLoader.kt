package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback
import notification.NotificationBuilder

/**
 * Same flow, reading the board name and version and replying with them as a map.
 */
class RouterInfoLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.login(activity.userFilter, activity.lastError)

            val info = withContext(Dispatchers.IO) {
                BoardInfoFetcher(client, null).k(Q4.h.a) as RouterInfo
            }

            withContext(Dispatchers.Main) {
                ModelInfoReply(listener, info, null).invokeSuspend(Unit)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorReportG(listener, e, null).invokeSuspend(Unit)
            }
        } finally {
            client.close()
        }
    }
}
