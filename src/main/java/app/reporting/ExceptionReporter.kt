package app.reporting

import android.content.Context
import logging.ErrorLogger

/** Reports a caught exception that the app goes on from; here it goes to the error log. */
object ExceptionReporter {
    @JvmStatic
    fun report(context: Context?, t: Throwable) {
        ErrorLogger.logError(t)
    }
}
