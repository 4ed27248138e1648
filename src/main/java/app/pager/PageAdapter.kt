package app.pager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter

/**
 * The order screens' "what's next" pager: getStyle() gives the number of pages (2 for a
 * manufacturer order, 3 for a regular one), and removePage takes a page off the pager again.
 * The pages are plain containers; the first commit holds no content for them.
 */
abstract class PageAdapter : PagerAdapter() {

    abstract fun getStyle(): Int

    abstract fun removePage(collection: ViewGroup, view: ViewGroup)

    override fun getCount(): Int = getStyle()

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = FrameLayout(container.context)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        removePage(container, obj as ViewGroup)
    }
}
