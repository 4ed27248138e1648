/*
 * Handles two click actions of SearchFragment, chosen by delegateIndex. Index 0 opens the sort
 * sheet, whose choice goes to SearchFragmentCallback(context, 0), and then records the sort-tap
 * event. Any other index runs onRetry.
 */
package app.discover

import android.view.View
import app.analytics3.TrackingEvent
import app.sortby.SortByBottomSheetFragment

class ToolbarClickListener(
    private val context: SearchFragment,
    private val delegateIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (delegateIndex) {
            0 -> {
                val sortBySheet = SortByBottomSheetFragment()
                // The callback is set before show so that it is in place before the user can make
                // a choice.
                sortBySheet.onSortSelected = SearchFragmentCallback(context, 0)
                sortBySheet.show(
                    context.parentFragmentManager,
                    "SortByBottomSheetFragment"
                )
                val viewModel = context.browseViewModel
                viewModel.eventTrackingManager.track(TrackingEvent.ACTION_LIST_SORTBY_TAPPED)
            }
            else -> {
                val onRetry = context.onRetry
                // If no onRetry is set, the click does nothing.
                if (onRetry != null) {
                    onRetry.invoke()
                }
            }
        }
    }
}
