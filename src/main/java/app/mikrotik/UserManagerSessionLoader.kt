package app.mikrotik

import com.talvora.metex.MainActivity
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback

/**
 * Same flow as the user loader, but counts User Manager sessions.
 */
class UserManagerSessionLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) {
    suspend fun load() {
        val client = ApiClient(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.setFilter(activity.userFilter, activity.lastError)

            // Only the read moves to IO; connect and filter setup run on the caller's dispatcher.
            val value = withContext(Dispatchers.IO) {
                readCount(client, "/tool/user-manager/session/print")
            }

            withContext(Dispatchers.Main) {
                listener.replyInt(value)
            }

        } catch (e: Exception) {
            // Any exception from connect, filter or read ends here as one error report.
            withContext(Dispatchers.Main) {
                listener.errorReport(e)
            }
        } finally {
            client.close()
        }
    }
}
