/*
 * Connects to the activity's host and port, logs in, reads an Int for the
 * /tool/user-manager/user/print path on the IO dispatcher and passes it, or any caught exception,
 * to the listener on the Main dispatcher.
 */
package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback
import notification.NotificationBuilder

class UserManagerUserLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.host, activity.port)
        try {
            client.connect()
            client.login(activity.user, activity.password)

            val value = withContext(Dispatchers.IO) {
                // A non-Int result makes this cast throw, which the catch turns into an error
                // report rather than a reply.
                ReadCountTask(client, "/tool/user-manager/user/print", null).k(Unit) as Int
            }

            withContext(Dispatchers.Main) {
                UserManagerUserCountReply(listener, value, null).invokeSuspend(Unit)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UserManagerUserCountErrorReport(listener, e, null).invokeSuspend(Unit)
            }
        } finally {
            // Closes the client on every path, including when connect or login failed.
            client.close()
        }
    }
}
