/*
 * Connects to the activity's host and port, logs in, reads an Int for the /ip/hotspot/user/print
 * path on the IO dispatcher and delivers it, or any caught exception, to the listener on the Main
 * dispatcher.
 */
package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback
import notification.NotificationBuilder

class HotspotUserLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.host, activity.port)
        try {
            client.connect()
            // A failure in connect or login skips the read and goes straight to the error report.
            client.login(activity.user, activity.password)

            val value = withContext(Dispatchers.IO) {
                // A non-Int result fails this cast and ends up in the catch block.
                ReadCountTask(client, "/ip/hotspot/user/print", null).k(Unit) as Int
            }

            withContext(Dispatchers.Main) {
                IntReply(listener, value, null).invokeSuspend(Unit)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                HotspotUserCountErrorReport(listener, e, null).invokeSuspend(Unit)
            }
        } finally {
            client.close()
        }
    }
}
