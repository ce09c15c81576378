package app.mikrotik

import com.talvora.metex.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationBuilder

/** Opens the connection's socket and streams on the IO dispatcher (NotificationBuilder.start). */
suspend fun NotificationBuilder.connect() {
    suspendCoroutineUninterceptedOrReturn<Any?> { start(Resumer(it.intercepted())) }
}

/** Logs in with one "/login" sentence (NotificationBuilder.sendMessage); a "!trap" reply throws. */
suspend fun NotificationBuilder.login(user: String, password: String) {
    suspendCoroutineUninterceptedOrReturn<Any?> { sendMessage(user, password, Resumer(it.intercepted())) }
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
    val client = NotificationBuilder(activity.dateFilter, activity.retryCount)
    try {
        client.connect()
        client.login(activity.userFilter, activity.lastError)
        val value = withContext(Dispatchers.IO) { read(client) }
        withContext(Dispatchers.Main) { reply(value) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { fail(e) }
    } finally {
        client.close()
    }
}

/** Hands a Kotlin continuation to the Java bodies under the shrunk Continuation name. */
private class Resumer(private val continuation: Continuation<Any?>) : U4.d_2 {
    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
}
