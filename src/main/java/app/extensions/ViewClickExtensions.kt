package app.extensions

import android.view.View

/** Hands each click on this view to [listener]. */
fun View.setClickListener(listener: (View) -> Unit) {
    setOnClickListener { listener(it) }
}
