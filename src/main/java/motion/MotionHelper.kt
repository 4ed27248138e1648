package motion

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/**
 * The store page's scroll-driven header (StoreViewActivity attaches it to its root while the
 * window is attached): as the item list scrolls the store's header away, the compact toolbar
 * fades in over its own height, and it hides again at the top (inferred from the page's views:
 * a header with its own back button and a toolbar with another).
 */
class MotionHelper(val activity: Activity) {

    private var list: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            update(recyclerView)
        }
    }

    fun attach(root: View) {
        detach()
        val recyclerView = root.findViewById<RecyclerView>(R.id.rvItemList) ?: return
        recyclerView.addOnScrollListener(scrollListener)
        list = recyclerView
        update(recyclerView)
    }

    fun detach() {
        list?.removeOnScrollListener(scrollListener)
        list = null
    }

    private fun update(recyclerView: RecyclerView) {
        val toolbar = activity.findViewById<View>(R.id.storeViewToolbar) ?: return
        val offset = recyclerView.computeVerticalScrollOffset()
        toolbar.alpha = (offset / toolbar.height.coerceAtLeast(1).toFloat()).coerceIn(0f, 1f)
        toolbar.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
    }
}
