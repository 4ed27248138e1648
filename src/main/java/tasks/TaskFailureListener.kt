package tasks

import com.google.android.gms.tasks.OnFailureListener
import logging.ErrorLogger

/**
 * A task's failure callback; every kind logs the failure and the caller goes on without the
 * result (kind 10: the invite screen's share link could not be built).
 */
class TaskFailureListener(val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        ErrorLogger.logError(e)
    }
}
