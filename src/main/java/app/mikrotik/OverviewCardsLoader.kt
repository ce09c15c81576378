package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback
import notification.NotificationBuilder

/**
 * Same flow, replying with one page of overview cards: the users of the chosen sources that match
 * query and status, from offset on, at most limit of them.
 */
class OverviewCardsLoader(
    private val activity: MainActivity,
    private val source: String,
    private val query: String?,
    private val status: Int,
    private val offset: Int,
    private val limit: Int,
    private val listener: ReplyCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.login(activity.userFilter, activity.lastError)

            val cards = withContext(Dispatchers.IO) {
                UsageCollector(source, client, query, offset, limit, status).collect()
            }

            withContext(Dispatchers.Main) {
                ListReplyB(listener, cards, null).invokeSuspend(Unit)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorReportH(listener, e, null).invokeSuspend(Unit)
            }
        } finally {
            client.close()
        }
    }
}
