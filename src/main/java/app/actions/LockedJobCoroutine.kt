/*
 * Enqueues a PriorityJob wrapping the caller's Job, then runs the block under the queue's mutex,
 * resetting the queue's current slot once the block returns or throws.
 */
package app.actions

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

internal suspend fun <R> JobQueue.runLockedJob(
    priority: Priority,
    block: suspend () -> R,
): R = coroutineScope {
    // coroutineScope always puts a Job in its context, so this !! holds.
    val priorityJob = PriorityJob(priority, coroutineContext[Job]!!)
    this@runLockedJob.enqueue(priorityJob)

    this@runLockedJob.mutex.withLock {
        try {
            block()
        } finally {
            // Clear the current job only while it is still this one.
            val current = this@runLockedJob.current
            while (!current.compareAndSet(priorityJob, null) && current.get() === priorityJob) {
            }
        }
    }
}
