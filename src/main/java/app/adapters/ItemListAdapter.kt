package app.adapters

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.ui.items.ProgressItem

/** A list's footer: empty, or one progress row while a page loads. */
class ItemListAdapter : ItemAdapter<GenericItem>() {
    fun showLoading() {
        set(listOf(ProgressItem()))
    }
}
