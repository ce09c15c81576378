/*
 * Connects to the activity's host and port, logs in, reads one Double on the IO dispatcher and
 * hands it, or any caught exception, to the listener on the Main dispatcher, closing the client
 * afterwards.
 */
package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.ReplyCallback
import notification.NotificationBuilder

/**
 * Same flow as HotspotUserLoader, but reads a Double and reports it through DoubleReply.
 */
class CpuLoadLoader(
    private val activity: MainActivity,
    private val listener: ReplyCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = NotificationBuilder(activity.host, activity.port)
        try {
            client.connect()
            client.login(activity.user, activity.password)

            // ReadCpuLoadTask takes no path, unlike the count loaders.
            val value = withContext(Dispatchers.IO) {
                // A result that is not a Double makes this cast throw, and the catch below reports
                // that as an error instead of a reply.
                ReadCpuLoadTask(client, null).k(Unit) as Double
            }

            withContext(Dispatchers.Main) {
                DoubleReply(listener, value, null).invokeSuspend(Unit)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                CpuLoadErrorReport(listener, e, null).invokeSuspend(Unit)
            }
        } finally {
            // Also runs when connect or login threw, after the listener has already been told.
            client.close()
        }
    }
}
