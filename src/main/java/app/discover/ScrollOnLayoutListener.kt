/*
 * Scrolls a view horizontally by amount after its next layout change and does this once. The
 * listener unregisters itself before scrolling, so later layouts or the scroll itself never run it
 * again.
 */
package app.discover

import android.view.View

class ScrollOnLayoutListener(private val amount: Int, private val mode: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (mode == 0) {
            view.removeOnLayoutChangeListener(this)
            view.scrollBy(amount, 0)
        } else {
            view.removeOnLayoutChangeListener(this)
            view.scrollBy(amount, 0)
        }
    }
}
