package app.mikrotik

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import notification.NotificationBuilder

/** Opens the connection's socket and streams on the IO dispatcher (NotificationBuilder.start). */
suspend fun NotificationBuilder.connect() {
    suspendCoroutineUninterceptedOrReturn<Any?> { start(Resumer(it.intercepted())) }
}

/** Logs in with one "/login" sentence (NotificationBuilder.sendMessage); a "!trap" reply throws. */
suspend fun NotificationBuilder.login(user: String, password: String) {
    suspendCoroutineUninterceptedOrReturn<Any?> { sendMessage(user, password, Resumer(it.intercepted())) }
}

/** Hands a Kotlin continuation to the Java bodies under the shrunk Continuation name. */
private class Resumer(private val continuation: Continuation<Any?>) : U4.d_2 {
    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
}
