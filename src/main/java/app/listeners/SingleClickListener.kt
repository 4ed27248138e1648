package app.listeners

import android.view.View
import clicks.DebouncedClickListener

/**
 * Runs action on a click, ignoring the repeated taps that DebouncedClickListener filters out.
 */
fun View.setOnSingleClickListener(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener { action() })
}
