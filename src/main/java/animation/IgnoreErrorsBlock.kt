/*
 * Runs a suspend block and logs any Throwable by its message only. CancellationException is
 * rethrown so coroutine cancellation still propagates.
 */
package animation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger

internal suspend inline fun CoroutineScope.ignoreErrorsBlock(crossinline block: suspend CoroutineScope.() -> Unit) {
    try {
        block()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        ErrorLogger.log("Exception Ignored: ${throwable.message}")
    }
}
