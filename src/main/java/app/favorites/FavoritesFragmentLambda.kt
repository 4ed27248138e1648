/*
 * Single-argument handler whose integer kind picks how the untyped argument is cast and applied to
 * the fragment: logging impressions, adding a loaded page to the list, showing or dismissing
 * progress, reporting load errors, passing the for-sale flag to the activity, setting the title,
 * or opening Discover. Each branch casts blindly, so a mismatched kind and argument type throws
 * ClassCastException.
 */
package app.favorites

import android.view.View
import app.analytics3.Impression
import app.checkout3.ProgressController
import app.network.ApiError
import app.listadapter.ListItem
import uistate.RetryableErrorState
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.activities.main.MainActivity
import animation.Destination
import animation.DestinationNavigator

class FavoritesFragmentLambda(
    val fragment: FavoritesFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (this.kind) {
            0 -> {
                val event = arg as Impression
                this.fragment.viewModel.impressionTracker.logImpression(event)
            }

            1 -> {
                val favorites = arg as List<*>
                val bindingRef = this.fragment.binding
                // Throws if the view binding has been released, so this kind must only run while
                // the fragment's view exists.
                val binding = bindingRef!!
                binding.refreshLayout.setRefreshing(false)
                // An empty result shows the empty state only on page 1; an empty later page leaves
                // the existing list untouched.
                if (favorites.isEmpty()) {
                    val currentPage = this.fragment.viewModel.page
                    if (currentPage == 1) {
                        this.fragment.showEmptyState()
                    }
                } else {
                    val adapter = this.fragment.adapter
                    adapter.hideLoading()
                    adapter.addItems(favorites as List<ListItem>)
                    binding.favoritesRv.setVisibility(View.VISIBLE)
                    this.fragment.updateReferralCard(true)
                    val pageSize = this.fragment.viewModel.pageSize
                    // Stops paging when the page comes back short or the page counter has reached
                    // prefetchDistance; for example, 7 items with pageSize 20 marks the last page.
                    if (favorites.size < pageSize || this.fragment.viewModel.page >= this.fragment.viewModel.prefetchDistance) {
                        this.fragment.viewModel.isLastPage = true
                    }
                    binding.emptyState.emptyFavoriteContent.setVisibility(View.GONE)
                    binding.tvTitle.setVisibility(View.VISIBLE)
                    binding.favoritesRv.setVisibility(View.VISIBLE)
                    this.fragment.updateReferralCard(true)
                    this.fragment.trackScreenEvent(false)
                }
                return
            }

            2 -> {
                val isVisible = arg as Boolean
                // Progress is shown only when requested and the fragment is visible; every other
                // case dismisses it, so a hidden fragment never displays it.
                if (isVisible && this.fragment.isVisible()) {
                    val controller = this.fragment.deferredValue.value as ProgressController
                    val rootView = this.fragment.getView()
                    controller.show(rootView)
                } else {
                    val controller = this.fragment.deferredValue.value as ProgressController
                    controller.dismiss()
                }
                return
            }

            3 -> {
                val error = arg as ApiError
                // Retryable errors are rebuilt around a kind-1 FavoritesFragmentAction, so
                // retrying shows the content again and restarts paging from a reset state.
                if (error is RetryableErrorState) {
                    val retryAction = FavoritesFragmentAction(
                        this.fragment,
                        1
                    )
                    FavoritesFragment.showLoadError(
                        this.fragment,
                        RetryableErrorState(retryAction)
                    )
                } else {
                    FavoritesFragment.showLoadError(this.fragment, error)
                }
                return
            }

            4 -> {
                val forSale = arg as Boolean
                // Activities that do not implement FavoritesForSaleListener silently ignore the
                // flag.
                if (this.fragment.requireActivity() is FavoritesForSaleListener) {
                    val listener = this.fragment.requireActivity() as FavoritesForSaleListener
                    listener.onFavoritesForSale(forSale)
                }
                return
            }

            5 -> {
                val title = arg as String
                val bindingRef = this.fragment.binding
                val binding = bindingRef!!
                binding.tvTitle.setText(title)
            }

            else -> {
                // The cast only checks that the argument is a View; the current screen stays open
                // because closeCurrent is false.
                arg as View
                val activity = this.fragment.requireActivity()
                val navigator = DestinationNavigator(
                    activity
                )
                navigator.destination = Destination.DISCOVER
                navigator.closeCurrent = false
                navigator.navigate()
            }
        }
        return
    }
}
