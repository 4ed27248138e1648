package app.browse.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemListAdapter
import app.browse.item.StoreItemDelegate
import app.discover.SearchFragment
import app.location.LocationUtils

/**
 * The search list's paging: when the list is scrolled to its last row while loading is enabled and
 * no page is on its way, [pageToLoad] becomes the page after [currentPage] and the fragment's
 * adapter asks for it (onLoadMore), which calls [fetch]. Pages hold 20 items; [startPage] is the
 * first page to load.
 */
class BrowseListScrollListener(
    private val fragment: SearchFragment,
    private val footerAdapter: ItemListAdapter,
    startPage: Int
) : RecyclerView.OnScrollListener() {

    var currentPage = 0
    var pageToLoad = startPage
    var loadingEnabled = true

    /** Rows (footer aside) when the last page was asked for; a page is on its way until more show. */
    private var previousTotal = 0
    private var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount - footerAdapter.adapterItemCount
        if (loading && total > previousTotal) {
            // The page arrived: its progress row goes.
            loading = false
            previousTotal = total
            footerAdapter.clear()
        }
        if (loadingEnabled && !loading && total > 0 && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            pageToLoad = currentPage + 1
            fragment.searchAdapter.onLoadMore?.onLoadMore()
        }
    }

    /** Loads [page] of the search results; page 1 starts the list again. */
    fun fetch(page: Int) {
        if (page <= 1) {
            previousTotal = 0
            // The list's page the view model holds (another list's, or the last search's) is
            // dropped, so that this list shows only what this search loads
            fragment.browseViewModel.searchState.value.value = ArrayList<StoreItemDelegate>()
        }
        loading = true
        currentPage = page
        if (page > 1) footerAdapter.showLoading()
        fragment.browseViewModel.fetchItems(LocationUtils.getSearchLocation(), page, 20)
    }
}
