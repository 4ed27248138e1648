/*
 * Page adapter that removes a page by dropping it from its container. Its style is 2 in mode 0.
 * Otherwise the view must be a WhatsNextView, and the style is 2 for a manufacturer order and 3
 * for any other.
 */
package app.order

import android.view.KeyEvent
import android.view.ViewGroup
import app.model.mapping.WhatsNextView
import app.pager.PageAdapter

class ViewRemover(private val view: KeyEvent.Callback, private val mode : Int) : PageAdapter() {

    override fun getStyle(): Int {
        return when (mode) {
            0 -> 2
            else -> {
                if ((view as WhatsNextView).manufacturerOrder) 2 else 3
            }
        }
    }

    override fun removePage(collection: ViewGroup, view: ViewGroup) {
        collection.removeView(view)
    }
}
