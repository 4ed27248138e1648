package logging

/** Reports a caught error to the app's log with its message, or the given one. */
fun reportError(message: String?, t: Throwable) = ErrorLogger.error(t, message ?: t.message)
