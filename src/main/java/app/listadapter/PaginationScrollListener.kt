/*
 * Asks for the next page when a list scrolls near its end, for either a favorites screen (type 0)
 * or a manufacturer screen (any other type). On each scroll event it first reports large vertical
 * moves to the host fragment. It then reads isLastPage and isLoadingMore from that host's view
 * model, and if more pages remain and nothing is loading, it posts a refresh runnable to the main
 * thread. The concrete subclass must be a PaginationListener and any callback a ScrollCallback,
 * since both are cast without checks.
 */
package app.listadapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFragment
import app.favorites.FavoritesRunnable
import app.favorites.PaginationListener
import app.favorites.ScrollCallback
import app.manufacturers.ManufacturerFragment
import app.manufacturers.ManufacturerRefreshRunnable

abstract class PaginationScrollListener(
    private val visibleThreshold: Int,
    private val layoutManager: LinearLayoutManager,
    private val loadMoreCallback: LoadMoreCallback?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val visibleItemCount = layoutManager.childCount

        val totalItemCount = layoutManager.itemCount

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Only scrolls of more than 10 pixels reach the callback
        if (dy < -10 || dy > 10) {
            if (loadMoreCallback != null) {
                // The callback's own type, not the listener's, picks which fragment is told of the
                // scroll.
                val callback = loadMoreCallback as ScrollCallback
                when (callback.type) {
                    0 -> FavoritesFragment.onListScrolled(callback.host as FavoritesFragment)
                    else -> ManufacturerFragment.onListScrolled(callback.host as ManufacturerFragment)
                }
            }
        }

        // This cast ties every instance to PaginationListener; its host and type drive all the
        // checks below.
        val listener = this as PaginationListener
        val host = listener.host

        val isLastPage = when (listener.type) {
            0 -> (host as FavoritesFragment).viewModel.isLastPage
            else -> (host as ManufacturerFragment).viewModel.isLastPage
        }
        if (!isLastPage) {
            val isLoading = when (listener.type) {
                0 -> (host as FavoritesFragment).viewModel.isLoadingMore
                else -> (host as ManufacturerFragment).viewModel.isLoadingMore
            }

            // Fires when the last row is on screen: with the first visible row at 15, 5 rows shown
            // and 20 items, 15 + 5 >= 20. Lists shorter than visibleThreshold never ask for more,
            // and the -1 an empty layout returns is excluded.
            if (!isLoading &&
                visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                firstVisibleItemPosition >= 0 &&
                totalItemCount >= visibleThreshold
            ) {
                when (listener.type) {
                    0 -> {
                        val fragment = host as FavoritesFragment
                        if (!fragment.viewModel.isLastPage)
                            // Unlike the manufacturer branch, this one does not set isLoadingMore
                            // before posting.
                            Handler(Looper.getMainLooper()).post(FavoritesRunnable(fragment, 1))
                    }
                    else -> {
                        val presenter = host as ManufacturerFragment
                        if (!presenter.viewModel.isLastPage) {
                            // Set before posting so that later scroll events do not post a second
                            // runnable for the same page.
                            presenter.viewModel.isLoadingMore = true
                            Handler(Looper.getMainLooper()).post(ManufacturerRefreshRunnable(presenter, 0))
                        }
                    }
                }
            }
        }
    }

}
