package app.paymentdetail

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * One list of saved cards on the payment details screen (the active or the expired ones): its
 * rows are SavedCardItems held by [itemListAdapter].
 */
class SavedCardsAdapter(val itemListAdapter: SavedCardList = SavedCardList()) : FastItemAdapter<GenericItem>(itemListAdapter) {
    val count: Int get() = itemCount

    fun removeAt(position: Int) {
        remove(position)
    }
}

/** The rows of a SavedCardsAdapter; adds notify the list. */
class SavedCardList : ItemAdapter<GenericItem>() {
    fun addAll(items: List<GenericItem>) {
        add(items)
    }

    fun size(): Int = adapterItemCount
}
