package app.manufacturers

import uistate.GenericError as GenericErrorState
import app.network.NoInternetError as NoNetworkState
import uistate.RetryableErrorState

// One runnable for several UI tasks: type 0 loads the next page, the other types show an error state
class ManufacturerRefreshRunnable(
        val fragment: ManufacturerFragment,
        val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                fragment.apply {
                    val oldPage = viewModel.page
                    // isLastPage is set only once page exceeds prefetchDistance, and is never
                    // cleared.
                    if (oldPage > viewModel.prefetchDistance) {
                        viewModel.isLastPage = true
                    }
                    // page is increased first, but loadNextPage gets the old value. From page 3,
                    // loading uses 3 and page becomes 4.
                    viewModel.page = oldPage + 1
                    viewModel.loadNextPage(oldPage, pagingManufacturerAdapter)
                }
            }
            1 -> {
                // Retrying runs mode 1, which refreshes the fragment.
                fragment.showState(RetryableErrorState(
                    ManufacturerViewCreator(fragment, 1)))

            }
            2 -> {
                fragment.showState(NoNetworkState)
            }
            else -> {
                fragment.showState(GenericErrorState)
            }
        }

    }
}
