/*
 * Opens a client to the activity's host and port, logs in with its user and password, and fetches
 * a session list on the IO dispatcher. The list is then handed to the callback through ListWriter
 * on the main dispatcher. Any exception from connect, login, fetch or delivery goes to
 * ErrorReporter on main, and the client is closed in every case.
 */
package app.mikrotik

import callback.ReplyCallback
import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationBuilder

class AllSessionsLoader(
    private val activity: MainActivity,
    private val callback: ReplyCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.host, activity.port)
        try {
            client.connect()
            client.login(activity.user, activity.password)

            val data = withContext(Dispatchers.IO) {
                // The cast to List<*> throws if the result is not a list, and the catch below
                // reports that like any other failure.
                SessionListFetcher(client, null).k(Unit) as List<*>
            }

            withContext(Dispatchers.Main) {
                ListWriter(callback, data, null).k(Unit)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ErrorReporter(callback, e, null).k(Unit)
            }
        } finally {
            client.close()
        }
    }
}
