package app.mikrotik

import com.talvora.metex.MainActivity
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback

/**
 * Same flow, but reads a Double and reports it through replyDouble instead of replyInt.
 */
class UserLimitLoader2(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) {
    suspend fun load() {
        val client = ApiClient(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.setFilter(activity.userFilter, activity.lastError)

            // readDouble takes no path, unlike the count loaders.
            val value = withContext(Dispatchers.IO) {
                readDouble(client)
            }

            withContext(Dispatchers.Main) {
                listener.replyDouble(value)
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
