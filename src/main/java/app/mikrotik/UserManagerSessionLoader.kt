/*
 * Connects to the activity's host and port, logs in, reads an Int for the
 * /tool/user-manager/session/print path on the IO dispatcher and passes it, or any caught
 * exception, to the listener on the Main dispatcher.
 */
package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback
import notification.NotificationBuilder

class UserManagerSessionLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.host, activity.port)
        try {
            client.connect()
            client.login(activity.user, activity.password)

            val value = withContext(Dispatchers.IO) {
                ReadCountTask(client, "/tool/user-manager/session/print", null).k(Unit) as Int
            }

            withContext(Dispatchers.Main) {
                // The reply and the error report are both invoked inside Main, so this class calls
                // back to the listener from that dispatcher.
                UserManagerSessionCountReply(listener, value, null).invokeSuspend(Unit)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UserManagerSessionCountErrorReport(listener, e, null).invokeSuspend(Unit)
            }
        } finally {
            // Runs once the listener has been notified, whether by reply or by error report.
            client.close()
        }
    }
}
