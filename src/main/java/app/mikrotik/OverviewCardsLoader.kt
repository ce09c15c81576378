package app.mikrotik

import callback.ReplyCallback
import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope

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
    /**
     * queryRouter runs collect on IO and the reply or error on Main; each page request opens and
     * closes its own connection.
     */
    override suspend fun invoke(scope: CoroutineScope) = queryRouter(
        activity,
        { UsageCollector(source, it, query, offset, limit, status).collect() },
        { OverviewCardsReply(listener, it, null).invokeSuspend(Unit) },
        { OverviewCardsErrorReport(listener, it, null).invokeSuspend(Unit) }
    )
}
