package app.discover

import android.view.View
import com.app.tgtg.R

/**
 * [type] 0 opens the search fragment, 1 shows the search bottom view when [visible],
 * otherwise hides it when not [visible].
 */
class SearchBarRunnable(
    private val fragment: DiscoverFragment,
    private val visible: Boolean,
    private val type: Int = 0
) : Runnable {

    /** The search sheet's start (1) and end (2) actions, in the order the fragment passes them. */
    constructor(visible: Boolean, fragment: DiscoverFragment, type: Int) : this(fragment, visible, type)

    override fun run() {
        val fragment = fragment
        when (type) {
            0 -> {
                val beginTransaction = fragment.childFragmentManager.beginTransaction()
                val searchFragment = SearchFragment()
                // On retry, action 0 resets the filter box and either refreshes the list or hides
                // the bottom sheet.
                val discoverAction = DiscoverAction(fragment, 0)
                searchFragment.onRetry = discoverAction
                // The tag lets the search fragment be found again by name.
                beginTransaction.replace(R.id.searchBottomView, searchFragment, "FRAGMENT_SEARCH")
                beginTransaction.commit()
                this.fragment.setBottomSheetVisible(true)
                // Requires a live binding; the !! throws once it is null, while the other cases
                // just skip.
                this.fragment.binding!!.searchPlusFilter.updateState(visible, false)
                this.fragment.binding!!.searchPlusFilter.setFilterActive(
                    this.fragment.hasActiveFilters()
                )
                return
            }
            1 -> {
                // Case 1 only ever shows the view and the other case only hides it, so neither
                // undoes the other.
                if (visible) {
                    this.fragment.binding?.searchBottomFrame?.visibility = View.VISIBLE
                }
            }
            else -> {
                if (!visible) {
                    this.fragment.binding?.searchBottomFrame?.visibility = View.GONE
                }
            }
        }
    }
}
