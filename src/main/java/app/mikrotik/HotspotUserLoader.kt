package app.mikrotik

import com.talvora.metex.MainActivity
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback

/**
 * Same flow, counting hotspot users; each call builds and closes its own client.
 */
class HotspotUserLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) {
    suspend fun load() {
        val client = ApiClient(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.setFilter(activity.userFilter, activity.lastError)

            // The path picks the menu to count; the connection and filter steps are shared.
            val value = withContext(Dispatchers.IO) {
                readCount(client, "/ip/hotspot/user/print")
            }

            withContext(Dispatchers.Main) {
                listener.replyInt(value)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                listener.errorReport(e)
            }
        } finally {
            client.close()
        }
    }
}
