package repository

import app.tracking.UserDataSynchronizer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run when the app comes to the foreground: syncs the user's startup data.
 */
class AppStartTask(
    val repository: UserDataSynchronizer,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { repository.syncUserData(false) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
