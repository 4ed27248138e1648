package hooks

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * A FastAdapter click hook: the subclass picks the view of a row that takes clicks (onBind, null
 * for rows without one); a click hands the row's position and item to [onItemClick].
 */
abstract class ViewHook : ClickEventHook<GenericItem>() {
    var onItemClick: ((Int, GenericItem) -> Unit)? = null

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<GenericItem>, item: GenericItem) {
        onItemClick?.invoke(position, item)
    }
}
