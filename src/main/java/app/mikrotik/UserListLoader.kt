/*
 * Connects with the activity's host, port and credentials, and fetches a user list through
 * UserListFetcher on the IO dispatcher. The list is delivered to the callback through ListReply on
 * the main dispatcher. Any exception is reported through UserListErrorReport on main, and the
 * client is closed in finally.
 */
package app.mikrotik

import callback.ReplyCallback
import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationBuilder

class UserListLoader(
    private val activity: MainActivity,
    private val callback: ReplyCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.host, activity.port)
        try {
            client.connect()
            client.login(activity.user, activity.password)

            val data = withContext(Dispatchers.IO) {
                // A result that is not a List makes this cast throw, and that exception ends up in
                // the catch below.
                UserListFetcher(client, null).k(Unit) as List<*>
            }

            withContext(Dispatchers.Main) {
                ListReply(callback, data, null).invokeSuspend(Unit)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UserListErrorReport(callback, e, null).invokeSuspend(Unit)
            }
        } finally {
            client.close()
        }
    }
}
