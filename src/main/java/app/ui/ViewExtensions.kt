package app.ui

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import callbacks.Acceptor
import clicks.DebouncedClickListener
import event.Event
import app.util.observeEvent

// Small view and event helpers that the screens call as extensions.

/** Shows the view, or takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Runs [action] with the view on each click. */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs [action] with the view on each click. */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs [action] on a click, but once only for a double tap (see DebouncedClickListener). */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(Acceptor { view -> action(view) }))
}

/** The screens' name for app.util.observeEvent: each event's content goes to [handler] once. */
fun <T> LiveData<Event<T>>.observeEvents(owner: LifecycleOwner, handler: (T) -> Unit) = observeEvent(owner, handler)
