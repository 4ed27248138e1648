/*
 * Buffers analytics events in a queue capped at 512; enqueue drops events silently once the queue
 * is full.
 */
package app.analytics4

import java.util.concurrent.ArrayBlockingQueue

class EventQueue {
    val lock = Any()
    val queue = ArrayBlockingQueue<AnalyticsEvent>(512)

    fun enqueue(event: AnalyticsEvent) {
        synchronized(lock) { queue.offer(event) }
    }
}
