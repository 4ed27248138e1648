package app.discover.view

import android.view.View
import android.view.ViewGroup

/** Sets the view's bottom margin to [px] pixels; a view without margins keeps its layout. */
fun View.bottomMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = px
    layoutParams = params
}

/** Sets the view's top margin to [px] pixels; a view without margins keeps its layout. */
fun View.topMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = px
    layoutParams = params
}
