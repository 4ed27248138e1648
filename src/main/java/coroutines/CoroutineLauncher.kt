package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.withContext

/**
 * Starts coroutine bodies written as classes: each body is a function of the scope and a
 * continuation, called in that coroutine.
 */
object CoroutineLauncher {
    /** The handler for errors that nothing else catches; MainApplication sets it at start. */
    @JvmStatic
    var handler: ((Throwable) -> Unit)? = null

    /** A null context or start takes the default; mask is the call's default-argument mask. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int = 0,
    ): Job = scope.launchIn(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { call(block) }

    /** Starts a body that no screen owns and nothing waits for (ClearStateLambda's token clearing). */
    @JvmStatic
    @OptIn(DelicateCoroutinesApi::class)
    fun launch(block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Job = launch(GlobalScope, block = block)

    /** The same for a body written as a suspend lambda. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend () -> Any?,
        mask: Int,
    ): Job = scope.launchIn(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block() }

    /** Runs the body on the calling thread until it completes and returns its result. */
    @JvmStatic
    fun runBlocking(block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        kotlinx.coroutines.runBlocking { call(block) }

    /** Runs the body on [context] and returns its result to the suspended caller. */
    @JvmStatic
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    private suspend fun CoroutineScope.call(block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? {
        val scope = this
        return suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(scope, continuation) }
    }
}
