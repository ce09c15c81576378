package app.mikrotik

import callback.ReplyCallback
import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Same flow, reading the board name and version and replying with them as a map.
 */
class RouterInfoLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast throws if BoardInfoFetcher yields anything but RouterInfo, and queryRouter then
     * reports it through RouterInfoErrorReport.
     */
    override suspend fun invoke(scope: CoroutineScope) = queryRouter(
        activity,
        { BoardInfoFetcher(it, null).k(Unit) as RouterInfo },
        { ModelInfoReply(listener, it, null).invokeSuspend(Unit) },
        { RouterInfoErrorReport(listener, it, null).invokeSuspend(Unit) }
    )
}
