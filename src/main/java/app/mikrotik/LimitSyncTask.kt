package app.mikrotik

import api.ApiConnection
import com.talvora.metex.MainActivity
import q4.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LimitSyncTask(
    private val activity: MainActivity,
    private val callback: p_2
) {

    suspend fun run() {
        // Each run opens its own connection, and the finally block closes it on success or
        // failure.
        val client = ApiConnection(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.login(activity.userFilter, activity.lastError)

            val data = withContext(Dispatchers.IO) {
                UserListFetcher(client).fetch()
            }

            // Both the user list and any error reach the callback on the Main dispatcher.
            withContext(Dispatchers.Main) {
                ListReply(callback, data).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UserListErrorReport(callback, e).run()
            }
        } finally {
            client.close()
        }
    }
}
