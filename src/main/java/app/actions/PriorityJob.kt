/*
 * Pairs a priority with the coroutine Job that runLockedJob enqueues.
 */
package app.actions

import kotlinx.coroutines.Job

class PriorityJob(
    val priority: Priority,
    val job: Job,
)
