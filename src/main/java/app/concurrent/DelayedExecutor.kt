package app.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/** Runs tasks on the main thread after a delay, so a task may touch the views it was scheduled for. */
class DelayedExecutor private constructor(private val handler: Handler) {

    fun schedule(task: Runnable, delay: Long, unit: TimeUnit) {
        handler.postDelayed(task, unit.toMillis(delay))
    }

    companion object {
        private val shared by lazy { DelayedExecutor(Handler(Looper.getMainLooper())) }

        @JvmStatic
        fun getInstance(): DelayedExecutor = shared
    }
}
