package animation

import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger

internal suspend inline fun CoroutineScope.ignoreErrorsBlock(crossinline block: suspend CoroutineScope.() -> Unit) {
    try {
        block()
    } catch (throwable: Throwable) {
        ErrorLogger.log("Exception Ignored: ${throwable.message}")
    }
}
