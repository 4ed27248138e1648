package iterators

import android.view.View
import android.view.ViewGroup

/**
 * Iterates over a view group's direct children in layout order; remove() takes the last returned
 * child out of the group. kind is the caller's switch value and does not change the walk.
 */
class ViewGroupIterator(val kind: Int, val group: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        val child = group.getChildAt(index++)
        return child ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
