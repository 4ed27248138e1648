package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list's child attach and detach callbacks; [kind] picks the list (1: the discover screen's
 * bucket list, [target] its fragment). Nothing in the project says what the discover list does
 * when a bucket comes into view or leaves it, so no kind acts yet.
 */
class ChildAttachListener(private val kind: Int, private val target: Any) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
