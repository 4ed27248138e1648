package app.itemlist

import app.listeners.LoadMoreHandler
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter

/** A paged list's adapter: rows of any item type, and [onLoadMore] for the next page. */
class MultiItemAdapter : FastItemAdapter<GenericItem>() {
    var onLoadMore: LoadMoreHandler? = null
}
