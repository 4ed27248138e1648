package app.auth

import android.content.Context

// A library task's state as app.dispatch2.DispatchRunnable 18 reads it: the context to probe and
// who hears the result; nothing in the app constructs that kind.
interface StatusCheck {
    val context: Context
    val listener: Listener

    fun interface Listener {
        fun onResult(isAvailable: Boolean)
    }
}
