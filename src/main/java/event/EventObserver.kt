/*
 * Passes each Event's content to the callback at most once, marking it handled first so repeated
 * deliveries are ignored.
 */
package event

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit): Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {

        val content = if (event.hasBeenHandled) {
            null
        } else {
            event.hasBeenHandled = true
            event.content
        }
        content?.let(onEventUnhandledContent)
    }
}
