package core

import handlers.DefaultHandler

/**
 * Error callback; [kind] selects the target it passes the error to (0: a [DefaultHandler]).
 */
class HandlerCallback(val kind: Int, val target: Any?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            0 -> (target as DefaultHandler).handle(error)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
