/*
 * Turns a FlowCollector's collect() into the two-argument coroutine body that a launch calls, so
 * that collection runs in the launched coroutine.
 */
package collector

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched for a [FlowCollector]: runs its collection.
 */
class LaunchBlock(
    val collector: FlowCollector,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { collector.collect() }
        // Starts the body directly on the given continuation and returns its result, or the
        // suspension marker if collect suspends.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
