package app.utils

import android.view.View
import callbacks.Acceptor
import clicks.DebouncedClickListener

// The opening tag of a link to this address; strings close it with "</a>"
fun String.toLinkOpenTag(): String = "<a href=\"$this\">"

fun View.showIf(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Runs [action] on a click, once only for a double tap (see DebouncedClickListener). */
fun View.onClickSafely(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(Acceptor { action() }))
}

/** Runs [action] with the view on each click. */
fun View.setClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
