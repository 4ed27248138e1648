package app.adapters

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the commands handed to it one after another on [executor]: each command is wrapped in a
 * TaskRunnable (kind 10) that schedules the next one when it ends, even when it throws.
 */
class OrderSyncAction(val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(TaskRunnable(this, command))
        if (active == null) {
            scheduleNext()
        }
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
