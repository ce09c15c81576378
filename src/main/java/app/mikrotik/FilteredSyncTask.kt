package app.mikrotik

import api.ApiConnection
import com.talvora.metex.MainActivity
import q4.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilteredSyncTask(
    private val activity: MainActivity,
    private val filter: String,
    private val callback: p_2
) {

    suspend fun run() {
        // Each run opens its own connection, and the finally block closes it on success or
        // failure.
        val client = ApiConnection(activity.dateFilter, activity.retryCount)
        try {
            client.connect()
            client.login(activity.userFilter, activity.lastError)

            val raw = withContext(Dispatchers.IO) {
                SessionListFetcher(client).fetch()
            }

            // Grouping runs on the caller's dispatcher rather than IO. Any exception it throws
            // reaches the callback through ErrorReport.
            val filtered = activity.groupUsageByDate(raw, filter)

            // Delivery to the callback happens on the Main dispatcher.
            withContext(Dispatchers.Main) {
                ListSender(callback, filtered).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorReport(callback, e).run()
            }
        } finally {
            client.close()
        }
    }
}
