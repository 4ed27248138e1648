package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.util.observeEvent
import event.Event

// Hands each event's content to the handler once, as the prompts' result handlers take it
fun <T> LiveData<Event<T>>.observeChanges(owner: LifecycleOwner, handler: (T) -> Any?) =
    observeEvent(owner) { handler(it) }
