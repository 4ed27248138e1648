package app.util

import android.content.Context
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import event.Event

// Colours the status bar and the navigation bar alike
fun Window.setColors(context: Context, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    statusBarColor = color
    navigationBarColor = color
}

// Hands each event's content to the observer once
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner, Observer { event ->
        if (event != null && !event.hasBeenHandled) {
            event.hasBeenHandled = true
            onEvent(event.content)
        }
    })
}
