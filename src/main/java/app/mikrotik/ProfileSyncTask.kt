package app.mikrotik

import api.ApiConnection
import com.talvora.metex.MainActivity
import q4.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSyncTask(
    private val activity: MainActivity,
    private val callback: p_2
) {

    suspend fun run() {
        // Each run opens its own connection, and the finally block closes it whether fetching
        // succeeded or threw.
        val client = ApiConnection(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.login(activity.userFilter, activity.lastError)

            val data = withContext(Dispatchers.IO) {
                SessionListFetcher(client).fetch()
            }

            // Both the list and any error are handed to the callback on the Main dispatcher.
            withContext(Dispatchers.Main) {
                ListWriter(callback, data).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorReporter(callback, e).run()
            }
        } finally {
            client.close()
        }
    }
}
