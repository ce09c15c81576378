package app.mikrotik

import com.talvora.metex.MainActivity
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback

/**
 * Loads one count over a fresh router connection and reports it, or the failure, to the listener
 * on the main thread.
 */
class UserManagerUserLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) {
    suspend fun load() {
        val client = ApiClient(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.setFilter(activity.userFilter, activity.lastError)

            val value = withContext(Dispatchers.IO) {
                readCount(client, "/tool/user-manager/user/print")
            }

            // The listener is called on Main so it can touch UI; the count itself is read on IO.
            withContext(Dispatchers.Main) {
                listener.replyInt(value)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                listener.errorReport(e)
            }
        } finally {
            // Runs on success and on failure, so each load closes the connection it opened.
            client.close()
        }
    }
}
