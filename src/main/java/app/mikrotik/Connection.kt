package app.mikrotik

import com.talvora.metex.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationBuilder

/** Opens the connection's socket and streams on the IO dispatcher (NotificationBuilder.start). */
suspend fun NotificationBuilder.connect() {
    start()
}

/** Logs in with one "/login" sentence (NotificationBuilder.sendMessage); a "!trap" reply throws. */
suspend fun NotificationBuilder.login(user: String, password: String) {
    sendMessage(user, password)
}

/**
 * The loaders' flow on a fresh connection to the configured router: connect and log in, read on IO,
 * hand the value to reply on Main, or any failure to fail on Main; the connection is closed either
 * way.
 */
suspend fun <T> queryRouter(
    activity: MainActivity,
    read: suspend (NotificationBuilder) -> T,
    reply: (T) -> Any?,
    fail: (Exception) -> Any?
) {
    // A constructor failure propagates directly, since it happens outside the try and finally.
    val client = NotificationBuilder(activity.host, activity.port)
    try {
        client.connect()
        client.login(activity.user, activity.password)
        val value = withContext(Dispatchers.IO) { read(client) }
        withContext(Dispatchers.Main) { reply(value) }
    } catch (e: Exception) {
        // reply sits inside the try, so an exception thrown by reply also ends up in fail.
        withContext(Dispatchers.Main) { fail(e) }
    } finally {
        // close also runs when fail itself throws.
        client.close()
    }
}
