package handlers

import logging.ErrorLogger

/**
 * The app-wide handler for errors that no caller catches: they are logged, not rethrown.
 */
class DefaultHandler {
    fun handle(error: Throwable) {
        ErrorLogger.logError(error)
    }

    companion object {
        @JvmField
        val instance = DefaultHandler()
    }
}
